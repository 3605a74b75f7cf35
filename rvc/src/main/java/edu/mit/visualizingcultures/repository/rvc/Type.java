package edu.mit.visualizingcultures.repository.rvc;

/**
 * A Type given by its authority, domain and keyword.
 */
public class Type extends org.osid.shared.Type {

    public Type(
        String authority
      , String domain
      , String keyword
    )
    {
        super(authority, domain, keyword);
    }
}
