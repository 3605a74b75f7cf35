/*
 * Holds one value of an asset along with its structure, the asset id and the asset-table column
 * that stores it. Record creates these from its in-memory fields. getValue returns the held value
 * without touching the database, while updateValue writes a new value to the row before keeping
 * it.
 */
package edu.mit.visualizingcultures.repository.blackships;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.osid.repository.RepositoryException;
import org.osid.shared.Id;

/**
 * One value of an asset, described by its PartStructure and kept in a column of the asset
 * table.
 */
public class Part implements org.osid.repository.Part {

	private Settings settings = Settings.getInstance();

	private Id id = null;
	private org.osid.repository.PartStructure partStructure = null;
	private String assetIdString = null;
	private String column = null;
	private Serializable value = null;

	protected Part(String partIdString, org.osid.repository.PartStructure partStructure,
			String assetIdString, org.osid.repository.Asset asset, String column,
			Serializable value) throws RepositoryException {

		try {
			this.id = settings.getIdManager().getId(partIdString);
			this.partStructure = partStructure;
			this.assetIdString = assetIdString;
			this.column = column;
			this.value = value;
		} catch (Throwable t) {

			settings.log(t);
			settings.debugTrace(t);

			throw new RepositoryException("Operation failed ");
		}
	}

	public Id getId() throws RepositoryException {
		return this.id;
	}

	public org.osid.repository.PartStructure getPartStructure() throws RepositoryException {
		return this.partStructure;
	}

	public Serializable getValue() throws RepositoryException {
		return this.value;
	}

	/**
	 * Writes the value to this part's column in its asset's row, then keeps it.
	 */
	public void updateValue(Serializable value) throws RepositoryException {
		Connection conn = null;
		// Only the column name is placed in the SQL text, and the value and asset id are bound as
		// parameters. The column must therefore name an existing asset column such as
		// title_variant.
		String statement = "UPDATE asset SET " + this.column + " = ? WHERE asset_id = ?";
		try {
			conn = DriverManager.getConnection(settings.getDbUrl(), settings.getDbUser(), settings.getDbPassword());
			PreparedStatement stmt = conn.prepareStatement(statement);
			// The value must be a String or null, because any other type fails the cast and ends
			// in Operation failed.
			stmt.setString(1, (String) value);
			stmt.setString(2, this.assetIdString);
			stmt.executeUpdate();
			conn.close();
			// This line runs only after the update has run, so a failed write keeps the old value.
			// A count of 0 updated rows is not checked.
			this.value = value;
		} catch (Throwable t) {
			try {
				conn.close();
			} catch (Exception ex) {
			}
			settings.log(statement);
			settings.log(t);
			throw new RepositoryException("Operation failed ");
		}
	}
}
