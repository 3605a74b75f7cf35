/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/thumbnail. */
package org.osid.types.mit;

public class ThumbnailPartStructureType extends org.osid.shared.Type {
    public ThumbnailPartStructureType() {
        super("edu.mit", "partStructure", "thumbnail");
    }
}
