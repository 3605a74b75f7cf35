/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/mediumImage. */
package org.osid.types.mit;

public class MediumImagePartStructureType extends org.osid.shared.Type {
    public MediumImagePartStructureType() {
        super("edu.mit", "partStructure", "mediumImage");
    }
}
