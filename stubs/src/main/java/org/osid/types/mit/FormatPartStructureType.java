/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/format. */
package org.osid.types.mit;

public class FormatPartStructureType extends org.osid.shared.Type {
    public FormatPartStructureType() {
        super("edu.mit", "partStructure", "format");
    }
}
