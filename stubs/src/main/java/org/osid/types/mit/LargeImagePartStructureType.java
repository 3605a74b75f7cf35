/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/largeImage. */
package org.osid.types.mit;

public class LargeImagePartStructureType extends org.osid.shared.Type {
    public LargeImagePartStructureType() {
        super("edu.mit", "partStructure", "largeImage");
    }
}
