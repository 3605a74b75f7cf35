/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/titleAlternate. */
package org.osid.types.mit;

public class TitleVariantPartStructureType extends org.osid.shared.Type {
    public TitleVariantPartStructureType() {
        super("edu.mit", "partStructure", "titleAlternate");
    }
}
