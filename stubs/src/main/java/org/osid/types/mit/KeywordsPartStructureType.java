/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/keywords. */
package org.osid.types.mit;

public class KeywordsPartStructureType extends org.osid.shared.Type {
    public KeywordsPartStructureType() {
        super("edu.mit", "partStructure", "keywords");
    }
}
