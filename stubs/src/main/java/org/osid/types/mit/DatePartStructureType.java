/* Stand-in for the outside org.osid.types.mit type of this name: the Type edu.mit/partStructure/date. */
package org.osid.types.mit;

public class DatePartStructureType extends org.osid.shared.Type {
    public DatePartStructureType() {
        super("edu.mit", "partStructure", "date");
    }
}
