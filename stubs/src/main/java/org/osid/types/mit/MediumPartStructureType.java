/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/medium. */
package org.osid.types.mit;

public class MediumPartStructureType extends org.osid.shared.Type {
    public MediumPartStructureType() {
        super("edu.mit", "partStructure", "medium");
    }
}
