/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/subject. */
package org.osid.types.mit;

public class SubjectPartStructureType extends org.osid.shared.Type {
    public SubjectPartStructureType() {
        super("edu.mit", "partStructure", "subject");
    }
}
