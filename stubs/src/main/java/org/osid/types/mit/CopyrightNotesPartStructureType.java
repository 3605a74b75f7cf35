/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/copyrightNotes. */
package org.osid.types.mit;

public class CopyrightNotesPartStructureType extends org.osid.shared.Type {
    public CopyrightNotesPartStructureType() {
        super("edu.mit", "partStructure", "copyrightNotes");
    }
}
