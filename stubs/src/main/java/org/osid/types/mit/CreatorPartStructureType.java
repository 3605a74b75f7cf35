/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/creator. */
package org.osid.types.mit;

public class CreatorPartStructureType extends org.osid.shared.Type {
    public CreatorPartStructureType() {
        super("edu.mit", "partStructure", "creator");
    }
}
