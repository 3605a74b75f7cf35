/*
 * Exercises the read-only rvc plug-in end to end. load resets the log file and the asset table to
 * two known rows, then obtains the repository manager and an id manager through OsidLoader. Each
 * test reads those rows back through the org.osid interfaces, so every expected value traces to an
 * INSERT below. Errors are checked with fails, which matches the exact RepositoryException
 * message, trailing space included. All tests share the static manager and ids and need the
 * database and the properties file that load names.
 */
package edu.mit.visualizingcultures.repository.rvc;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osid.OsidContext;
import org.osid.OsidLoader;
import org.osid.id.IdManager;
import org.osid.repository.Asset;
import org.osid.repository.AssetIterator;
import org.osid.repository.Part;
import org.osid.repository.PartIterator;
import org.osid.repository.PartStructure;
import org.osid.repository.PartStructureIterator;
import org.osid.repository.Record;
import org.osid.repository.RecordIterator;
import org.osid.repository.RecordStructure;
import org.osid.repository.Repository;
import org.osid.repository.RepositoryException;
import org.osid.repository.RepositoryIterator;
import org.osid.repository.RepositoryManager;
import org.osid.shared.Id;
import org.osid.types.mit.ImageAssetType;

/**
 * Each job of the read-only rvc plug-in, run as a host runs it: through OsidLoader and the
 * org.osid interfaces, on rows that the test writes to the asset table itself.
 */
public class RvcTest {
    private static Properties configuration = new Properties();
    private static RepositoryManager manager;
    private static IdManager ids;

    @BeforeClass
    public static void load() throws Exception {
        // The path is relative to the working directory. The same Properties later configure the
        // plug-in with its database, user and log file.
        configuration.load(new FileInputStream("../db/settings.properties"));
        // Deleting the log first means anything loadsAndConfigures finds in it was written during
        // this run.
        Files.deleteIfExists(Paths.get(configuration.getProperty("log_filename")));
        try (Connection conn = DriverManager.getConnection(configuration.getProperty("db_url"), configuration.getProperty("db_user"), configuration.getProperty("db_password"))) {
            // Column order matters. The first three values are the asset id, display name and
            // description. The next thirteen are the part values that readsRecordsAndParts reads
            // back. The last is the repository the asset belongs to.
            conn.createStatement().executeUpdate("DELETE FROM asset");
            conn.createStatement().executeUpdate("INSERT INTO asset VALUES ('r1','Ukiyo-e','print of a ship','Kurofune','Hokusai','1850','print','woodblock','10x15','MIT','ships','arrival','public','t1.jpg','m1.jpg','l1.jpg','RVC.A')");
            conn.createStatement().executeUpdate("INSERT INTO asset VALUES ('r2','Map','harbor map','Plan','Anon','1859','map','ink','30x40','Library','map','port','private','t2.jpg','m2.jpg','l2.jpg','RVC.B')");
        }
        // The plug-in gets the same configuration the test used to connect above.
        manager = (RepositoryManager) OsidLoader.getManager("org.osid.repository.RepositoryManager",
            "edu.mit.visualizingcultures.repository.rvc", new OsidContext(), configuration);
        // Lookup ids come from a separate non-persisting id manager, and the plug-in is expected
        // to match them by id string.
        ids = (IdManager) OsidLoader.getManager("org.osid.id.IdManager", "comet.osidimpl.id.no_persist", new OsidContext(), new Properties());
    }

    private static Id id(String idString) throws Exception {
        return ids.getId(idString);
    }

    /**
     * Passes only when call throws RepositoryException with exactly this message. If call returns,
     * fail throws an AssertionError, and any other exception propagates; either way the test
     * fails.
     */
    private static void fails(String message, Call call) throws Exception {
        try {
            call.run();
            fail("expected " + message);
        } catch (RepositoryException ex) {
            assertEquals(message, ex.getMessage());
        }
    }

    private interface Call {
        void run() throws Exception;
    }

    @Test
    public void loadsAndConfigures() throws Exception {
        assertTrue(manager instanceof edu.mit.visualizingcultures.repository.rvc.RepositoryManager);
        // Loading the manager is expected to have filled the Settings singleton, including the
        // database user taken from the properties file.
        assertTrue(Settings.getInstance().getAuthorizationManager() instanceof edu.mit.visualizingcultures.authorization.mysql.AuthorizationManager);
        assertEquals("bss", Settings.getInstance().getDbUser());
        assertEquals("multimedia", manager.getRepositoryTypes().nextType().getKeyword());
        // A lookup of an unknown id must fail, and that failure is expected to leave text
        // containing "trace: " in the log file.
        fails("Unknown Id ", () -> manager.getAsset(id("missing")));
        assertTrue(Files.readString(Paths.get(configuration.getProperty("log_filename"))).contains("trace: "));
    }

    @Test
    public void listsRepositoriesAndAssets() throws Exception {
        // There is one repository per distinct value of the asset table's last column, in order
        // RVC.A then RVC.B, and its display name is that value.
        RepositoryIterator repositories = manager.getRepositories();
        Repository first = repositories.nextRepository();
        assertEquals("RVC.A", first.getDisplayName());
        assertEquals("RVC.B", repositories.nextRepository().getId().getIdString());
        assertFalse(repositories.hasNextRepository());
        AssetIterator assets = first.getAssetsByType(new ImageAssetType());
        Asset asset = assets.nextAsset();
        assertFalse(assets.hasNextAsset());
        assertTrue(asset instanceof edu.mit.visualizingcultures.repository.rvc.Asset);
        assertEquals("Ukiyo-e", asset.getDisplayName());
        Repository second = manager.getRepository(id("RVC.B"));
        assertEquals("harbor map", second.getAsset(id("r2")).getDescription());
        assertEquals("RVC.A", manager.getAsset(id("r1")).getRepository().getIdString());
        // r1 exists but belongs to RVC.A, so looking it up through RVC.B must fail as unknown.
        fails("Unknown Id ", () -> second.getAsset(id("r1")));
        fails("Unknown Id ", () -> manager.getRepository(id("RVC.C")));
        // A repository's own type is not an asset type, so filtering assets by it fails.
        fails("Unknown Type ", () -> second.getAssetsByType(second.getType()));
    }

    @Test
    public void readsRecordsAndParts() throws Exception {
        Asset asset = manager.getAsset(id("r1"));
        RecordIterator records = asset.getRecords();
        Record record = records.nextRecord();
        assertFalse(records.hasNextRecord());
        assertEquals("Image.RecordId", record.getId().getIdString());
        List<String> values = new ArrayList<>();
        for (PartIterator parts = asset.getRecord(record.getId()).getParts(); parts.hasNextPart(); ) {
            Part part = parts.nextPart();
            values.add((String) part.getValue());
            // Each part's value must also be reachable through getPartValue by that part's id.
            assertEquals(part.getValue(), asset.getPartValue(part.getId()));
        }
        // The thirteen values come in column order, from the fourth column of r1 through the
        // sixteenth.
        assertEquals(List.of("Kurofune", "Hokusai", "1850", "print", "woodblock", "10x15", "MIT", "ships",
            "arrival", "public", "t1.jpg", "m1.jpg", "l1.jpg"), values);
        assertEquals("Hokusai", asset.getPart(id("Creator.PartId")).getValue());
        assertEquals("Kurofune", asset.getPartsByPartStructure(id("TitleVariant.PartStructureId")).nextPart().getValue());
        assertEquals("woodblock", asset.getPartValuesByPartStructure(id("Medium.PartStructureId")).nextObject());
        assertTrue(asset.getRecordsByRecordStructure(asset.getContentRecordStructure().getId()).hasNextRecord());
        assertTrue(asset.getRecordsByRecordStructureType(new org.osid.types.mit.ImageRecordStructureType()).hasNextRecord());
        // Content is the last part value, l1.jpg from the sixteenth column.
        assertEquals("l1.jpg", asset.getContent());
        fails("Unknown Id ", () -> asset.getRecord(id("Other.RecordId")));
        fails("Unknown Id ", () -> asset.getPart(id("Nothing.PartId")));
    }

    @Test
    public void describesStructures() throws Exception {
        Repository repository = manager.getRepository(id("RVC.A"));
        RecordStructure structure = repository.getRecordStructures().nextRecordStructure();
        assertEquals("Returns tombstone and three image sizes.", structure.getDescription());
        assertTrue(structure.getType().isEqual(new org.osid.types.mit.ImageRecordStructureType()));
        assertTrue(repository.getAssetTypes().nextType().isEqual(new ImageAssetType()));
        List<String> keywords = new ArrayList<>();
        for (PartStructureIterator parts = manager.getAsset(id("r1")).getContentRecordStructure().getPartStructures(); parts.hasNextPartStructure(); ) {
            PartStructure part = parts.nextPartStructure();
            keywords.add(part.getType().getKeyword());
            assertEquals("partStructure", part.getType().getDomain());
        }
        // Keywords line up one to one with the values in readsRecordsAndParts: titleAlternate with
        // Kurofune, medium with woodblock, largeImage with l1.jpg.
        assertEquals(List.of("titleAlternate", "creator", "date", "format", "medium", "dimensions", "source", "keywords",
            "subject", "copyrightNotes", "thumbnail", "mediumImage", "largeImage"), keywords);
    }

    @Test
    public void refusesWrites() throws Exception {
        Asset asset = manager.getAsset(id("r1"));
        fails("Unimplemented method ", () -> asset.updateDisplayName("x"));
        fails("Unimplemented method ", () -> asset.updateContent("x"));
        fails("Unimplemented method ", () -> asset.getRecords().nextRecord().getParts().nextPart().updateValue("x"));
        fails("Unimplemented method ", () -> manager.getRepository(id("RVC.A")).createAsset("x", "y", new ImageAssetType()));
        // Unlike the other writes, updateEffectiveDate is expected to fail with Permission denied,
        // which has no trailing space.
        fails("Permission denied", () -> asset.updateEffectiveDate(0L));
    }
}
