/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/recordStructure/image. */
package org.osid.types.mit;

public class ImageRecordStructureType extends org.osid.shared.Type {
    public ImageRecordStructureType() {
        super("edu.mit", "recordStructure", "image");
    }
}
