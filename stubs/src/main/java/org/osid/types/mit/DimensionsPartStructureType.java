/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/dimensions. */
package org.osid.types.mit;

public class DimensionsPartStructureType extends org.osid.shared.Type {
    public DimensionsPartStructureType() {
        super("edu.mit", "partStructure", "dimensions");
    }
}
