/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/asset/image. */
package org.osid.types.mit;

public class ImageAssetType extends org.osid.shared.Type {
    public ImageAssetType() {
        super("edu.mit", "asset", "image");
    }
}
