/* Stand-in for the OSID 2.0 type of this name, which no registry serves: only the members that this project calls. */
package org.osid.shared;

public abstract class Type implements java.io.Serializable {
    private final String authority;
    private final String domain;
    private final String keyword;

    protected Type(String authority, String domain, String keyword) {
        this.authority = authority;
        this.domain = domain;
        this.keyword = keyword;
    }

    public String getAuthority() {
        return authority;
    }

    public String getDomain() {
        return domain;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isEqual(Type type) {
        return type != null && java.util.Objects.equals(authority, type.getAuthority())
            && java.util.Objects.equals(domain, type.getDomain())
            && java.util.Objects.equals(keyword, type.getKeyword());
    }
}
