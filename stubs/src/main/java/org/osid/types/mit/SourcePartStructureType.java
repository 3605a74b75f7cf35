/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/source. */
package org.osid.types.mit;

public class SourcePartStructureType extends org.osid.shared.Type {
    public SourcePartStructureType() {
        super("edu.mit", "partStructure", "source");
    }
}
