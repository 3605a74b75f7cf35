/*
 * Drives the plug-in end to end against a live database, the way a host would. The manager is
 * loaded once per class from the shared settings file, and each test starts from three freshly
 * inserted asset rows. Assertions check both the OSID objects returned and the raw column values
 * read back over plain JDBC. Ids come from a separately loaded Id manager. The fails helper pins
 * the exact RepositoryException message, including any trailing space, for each error path.
 */
package edu.mit.visualizingcultures.repository.blackships;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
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
import org.osid.shared.ObjectIterator;
import org.osid.shared.Type;
import org.osid.shared.TypeIterator;

/**
 * Each job of the blackships plug-in, run as a host runs it: through OsidLoader and the
 * org.osid interfaces, on rows that the test writes to the asset table itself.
 */
public class BlackshipsTest {
    /**
     * Holds the database keys and the logging and debug keys that Settings.loadSettings reads. The
     * test reuses the same database keys, so it reads and writes the very rows the plug-in sees.
     */
    private static Properties configuration = new Properties();
    private static RepositoryManager manager;
    private static IdManager ids;
    /**
     * An asset-domain type: accepted for assets, but rejected where a repository or record
     * structure type is expected, as several tests below check.
     */
    private static final Type IMAGE = type("asset", "image");

    @BeforeClass
    public static void load() throws Exception {
        // The path is relative to the working directory, so the tests must run from a directory
        // that sits beside the db folder.
        configuration.load(new FileInputStream("../db/settings.properties"));
        // loadsAndConfigures confirms that this load fills the Settings singleton from the same
        // configuration.
        manager = (RepositoryManager) OsidLoader.getManager("org.osid.repository.RepositoryManager",
            "edu.mit.visualizingcultures.repository.blackships", new OsidContext(), configuration);
        // Uses the same implementation name that Settings.loadSettings loads, so Ids built here
        // carry id strings the plug-in can compare.
        ids = (IdManager) OsidLoader.getManager("org.osid.id.IdManager", "comet.osidimpl.id.no_persist", new OsidContext(), new Properties());
    }

    /**
     * Runs before every test, so each test sees exactly these three rows, unaffected by changes
     * made in earlier tests.
     */
    @Before
    public void rows() throws Exception {
        sql("DELETE FROM asset");
        sql("INSERT INTO asset VALUES ('a1','Perry Arrives','landing','Black Ship','Hiroshige','1853','print','woodblock','10x15','MIT','ships, harbor','arrival','public','t1.jpg','m1.jpg','l1.jpg','VC.001')");
        sql("INSERT INTO asset VALUES ('a2','Samurai Guard','guard','Warrior','Kuniyoshi','1854','scroll','ink','20x30','Museum','sword','defense','private','t2.jpg','m2.jpg','l2.jpg','VC.001')");
        sql("INSERT INTO asset VALUES ('b1','Harbor Market','trade','Port','Sadahide','1860','print','woodblock','12x18','Library','market','trade','public','t3.jpg','m3.jpg','l3.jpg','VC.002')");
    }

    private static Connection connect() throws Exception {
        return DriverManager.getConnection(configuration.getProperty("db_url"), configuration.getProperty("db_user"), configuration.getProperty("db_password"));
    }

    /**
     * Opens a new connection per statement and closes it with try-with-resources. JDBC's default
     * autocommit makes each change visible to the plug-in at once.
     */
    private static void sql(String statement) throws Exception {
        try (Connection conn = connect()) {
            conn.createStatement().executeUpdate(statement);
        }
    }

    /**
     * The column name is spliced into the SQL and only the id is bound. Returns null when no row
     * matches, which is how deletions and renames are asserted.
     */
    private static String column(String assetId, String column) throws Exception {
        try (Connection conn = connect()) {
            PreparedStatement stmt = conn.prepareStatement("SELECT " + column + " FROM asset WHERE asset_id = ?");
            stmt.setString(1, assetId);
            ResultSet resultset = stmt.executeQuery();
            return resultset.next() ? resultset.getString(1) : null;
        }
    }

    /**
     * Builds the plug-in's own Type with a fixed authority, so isEqual checks compare like with
     * like. For example, type("search", "title") selects the title search.
     */
    private static Type type(String domain, String keyword) {
        return new edu.mit.visualizingcultures.repository.rvc.Type("edu.mit", domain, keyword);
    }

    private static Id id(String idString) throws Exception {
        return ids.getId(idString);
    }

    private static Repository repository(String idString) throws Exception {
        return manager.getRepository(id(idString));
    }

    /**
     * Collects id strings in the order the plug-in returns them, so list assertions also fix that
     * order.
     */
    private static List<String> assetIds(AssetIterator iterator) throws Exception {
        List<String> result = new ArrayList<>();
        while (iterator.hasNextAsset()) {
            result.add(iterator.nextAsset().getId().getIdString());
        }
        return result;
    }

    /**
     * Passes only on a RepositoryException with exactly this message. A normal return reaches
     * fail(), whose AssertionError is not caught, and any other exception propagates.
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

    /**
     * Requires debug_mode to read true, because Settings treats a missing or different value as
     * false.
     */
    @Test
    public void loadsAndConfigures() throws Exception {
        assertTrue(manager instanceof edu.mit.visualizingcultures.repository.blackships.RepositoryManager);
        assertEquals(configuration.getProperty("db_url"), Settings.getInstance().getDbUrl());
        assertTrue(Settings.getInstance().isDebugMode());
        TypeIterator types = manager.getRepositoryTypes();
        assertTrue(types.nextType().isEqual(type("repository", "multimedia")));
        assertFalse(types.hasNextType());
    }

    @Test
    public void servesTheTwoRepositories() throws Exception {
        // Feeding the single repository type back in must yield VC.001, then VC.002, and nothing
        // more.
        RepositoryIterator repositories = manager.getRepositoriesByType(manager.getRepositoryTypes().nextType());
        Repository first = repositories.nextRepository();
        Repository second = repositories.nextRepository();
        assertFalse(repositories.hasNextRepository());
        assertEquals("VC.001", first.getId().getIdString());
        assertEquals("Black Ships and Samurai", first.getDisplayName());
        assertTrue(first.getDescription().startsWith("On July 8, 1853"));
        assertEquals("Yokohama Boomtown", second.getDisplayName());
        assertEquals("multimedia", second.getType().getKeyword());
        assertEquals("Yokohama Boomtown", repository("VC.002").getDisplayName());
        // A wrong type, an unknown Id and null each give a distinct message; the null one has no
        // trailing space.
        fails("Unknown Type ", () -> manager.getRepositoriesByType(IMAGE));
        fails("Unknown Id ", () -> manager.getRepository(id("VC.003")));
        fails("Null argument", () -> manager.getRepository(null));
    }

    @Test
    public void createsAssets() throws Exception {
        Repository repository = repository("VC.002");
        // createAsset picks the new id itself, so the row is found through the returned Id and
        // must carry the target repository's id.
        Asset asset = repository.createAsset("New Print", "fresh", IMAGE);
        String newId = asset.getId().getIdString();
        assertEquals("New Print", asset.getDisplayName());
        assertEquals("New Print", column(newId, "display_name"));
        assertEquals("VC.002", column(newId, "repository_id"));
        fails("Null argument", () -> repository.createAsset("x", null, IMAGE));
        // A repository type passed as the asset type is refused.
        fails("Unknown Type ", () -> repository.createAsset("x", "y", manager.getRepositoryTypes().nextType()));

        ((edu.mit.visualizingcultures.repository.blackships.Repository) repository).createNewAsset("c1", "Name", "O'Brien's",
            "variant", "creator", "date", "format", "medium", "dimensions", "source", "keywords", "subject",
            "copyright", "thumb", "medium image", "large image");
        // The apostrophe must be stored unchanged. The repository id comes from the repository,
        // not from any argument.
        assertEquals("O'Brien's", column("c1", "description"));
        assertEquals("copyright", column("c1", "copyright_notes"));
        assertEquals("large image", column("c1", "large_image"));
        assertEquals("VC.002", column("c1", "repository_id"));
    }

    @Test
    public void listsAssets() throws Exception {
        // Listing is scoped to the repository: VC.001 yields a1 and a2 but not b1.
        assertEquals(List.of("a1", "a2"), assetIds(repository("VC.001").getAssets()));
        assertEquals(List.of("b1"), assetIds(repository("VC.002").getAssetsByType(IMAGE)));
        fails("Unknown Type ", () -> repository("VC.002").getAssetsByType(manager.getRepositoryTypes().nextType()));
    }

    @Test
    public void fetchesAssets() throws Exception {
        // Repository lookups are scoped too, and the returned asset reports its owning repository.
        Asset asset = repository("VC.001").getAsset(id("a2"));
        assertEquals("Samurai Guard", asset.getDisplayName());
        assertEquals("guard", asset.getDescription());
        assertEquals("VC.001", asset.getRepository().getIdString());
        ((edu.mit.visualizingcultures.repository.blackships.Asset) asset).refreshFromDB();
        // refreshFromDB reloads the row, and since nothing changed, the name stays the same.
        assertEquals("Samurai Guard", asset.getDisplayName());
        // The manager looks across both repositories, unlike the repository-scoped lookup below,
        // which rejects b1.
        assertEquals("Harbor Market", manager.getAsset(id("b1")).getDisplayName());
        fails("Unknown Id ", () -> repository("VC.001").getAsset(id("b1")));
        fails("Unknown Id ", () -> manager.getAsset(id("zz")));
    }

    @Test
    public void searches() throws Exception {
        Repository repository = repository("VC.001");
        // Matching is by substring and ignores case: "black" hits a1's title variant, and "kuni"
        // hits a2's capitalized creator.
        assertEquals(List.of("a1"), assetIds(repository.getAssetsBySearch("black", type("search", "title"), null)));
        assertEquals(List.of("a2"), assetIds(repository.getAssetsBySearch("kuni", type("search", "author"), null)));
        assertEquals(List.of("a1"), assetIds(repository.getAssetsBySearch("harbor", type("search", "keyword"), null)));
        // Part search criteria are a part structure id, a double colon, then the text; here "warr"
        // matches a2's title variant.
        assertEquals(List.of("a2"), assetIds(repository.getAssetsBySearch("TitleAlternate.PartStructureId::warr", type("search", "part"), null)));
        Type fulltext = type("search", "fulltext");
        // Both VC.001 rows contain the digit 1 somewhere; b1 is outside the repository's scope.
        assertEquals(List.of("a1", "a2"), assetIds(repository.getAssetsBySearch("1", fulltext, null)));
        // An apostrophe in the criteria must not break the query; no row contains it, so the
        // result is empty.
        assertEquals(List.of(), assetIds(repository.getAssetsBySearch("it's", fulltext, null)));
        Repository[] both = { repository, repository("VC.002") };
        // Results follow the array order: a1 from VC.001, then b1 from VC.002, both with medium
        // woodblock.
        assertEquals(List.of("a1", "b1"), assetIds(manager.getAssetsBySearch(both, "woodblock", fulltext, null)));
        int count = 0;
        // The loop's update step advances the iterator; the body only counts.
        for (TypeIterator types = repository.getSearchTypes(); types.hasNextType(); types.nextType()) {
            count++;
        }
        assertEquals(5, count);
        // An unknown part structure in a part search is reported as Unknown Type, not Unknown Id.
        fails("Unknown Type ", () -> repository.getAssetsBySearch("Nothing.PartStructureId::x", type("search", "part"), null));
        fails("Null argument", () -> repository.getAssetsBySearch(null, fulltext, null));
    }

    @Test
    public void updatesAssets() throws Exception {
        Asset asset = manager.getAsset(id("a1"));
        // Updates write through to the row and to the in-memory asset alike.
        asset.updateDisplayName("Perry Lands");
        asset.updateDescription("landing party");
        assertEquals("Perry Lands", column("a1", "display_name"));
        assertEquals("landing party", column("a1", "description"));
        assertEquals("Perry Lands", asset.getDisplayName());
        edu.mit.visualizingcultures.repository.blackships.Asset blackshipsAsset = (edu.mit.visualizingcultures.repository.blackships.Asset) asset;
        blackshipsAsset.bulkUpdate("d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r");
        assertEquals("o", column("a1", "copyright_notes"));
        assertEquals("r", asset.getContent());
        // setId moves the row to the new key, and the old id no longer exists.
        blackshipsAsset.setId("a9");
        assertEquals("d", column("a9", "display_name"));
        assertNull(column("a1", "display_name"));
        // Moving onto an existing id fails with the generic message.
        fails("Operation failed ", () -> blackshipsAsset.setId("a2"));
        asset.updateContent("other.jpg");
        assertEquals("other.jpg", asset.getContent());
        fails("Null argument", () -> asset.updateDisplayName(null));
    }

    @Test
    public void readsRecordsAndParts() throws Exception {
        Asset asset = manager.getAsset(id("a1"));
        RecordIterator records = asset.getRecords();
        Record record = records.nextRecord();
        assertFalse(records.hasNextRecord());
        List<String> values = new ArrayList<>();
        for (PartIterator parts = record.getParts(); parts.hasNextPart(); ) {
            values.add((String) parts.nextPart().getValue());
        }
        // Fourteen values for thirteen part structures: the large image value appears twice, at
        // the end.
        assertEquals(List.of("Black Ship", "Hiroshige", "1853", "print", "woodblock", "10x15", "MIT", "ships, harbor",
            "arrival", "public", "t1.jpg", "m1.jpg", "l1.jpg", "l1.jpg"), values);
        // The single record's Id is Image.RecordId, and its structure has type
        // recordStructure/image.
        assertTrue(asset.getRecord(id("Image.RecordId")).getParts().hasNextPart());
        assertTrue(asset.getRecordsByRecordStructure(asset.getContentRecordStructure().getId()).hasNextRecord());
        assertTrue(asset.getRecordsByRecordStructureType(type("recordStructure", "image")).hasNextRecord());
        Part part = asset.getPart(id("Creator.PartId"));
        assertEquals("Hiroshige", part.getValue());
        assertEquals("Creator.PartStructureId", part.getPartStructure().getId().getIdString());
        assertEquals("10x15", asset.getPartValue(id("Dimensions.PartId")));
        assertEquals("Black Ship", asset.getPartsByPartStructure(id("TitleAlternate.PartStructureId")).nextPart().getValue());
        ObjectIterator titles = asset.getPartValuesByPartStructure(id("TitleAlternate.PartStructureId"));
        assertEquals("Black Ship", titles.nextObject());
        assertEquals("l1.jpg", asset.getContent());
        fails("Unknown Id ", () -> asset.getRecord(id("Other.RecordId")));
        fails("Unknown Id ", () -> asset.getPart(id("Nothing.PartId")));
        // There is no TitleVariant structure; the title_variant column is exposed as
        // TitleAlternate.
        fails("Unknown Id ", () -> asset.getPartValuesByPartStructure(id("TitleVariant.PartStructureId")));
        // An asset-domain type here fails generically rather than as Unknown Type.
        fails("Operation failed ", () -> asset.getRecordsByRecordStructureType(IMAGE));
        fails("Null argument", () -> asset.getPartsByPartStructure(null));
    }

    @Test
    public void writesParts() throws Exception {
        Asset asset = manager.getAsset(id("a2"));
        Id structure = asset.getContentRecordStructure().getId();
        // The first createRecord succeeds. A second one for the same structure is refused until
        // deleteRecord removes the first.
        Record record = asset.createRecord(structure);
        // createPart writes straight to the matching column of the asset row.
        Part part = record.createPart(id("CopyrightNotes.PartStructureId"), "granted");
        assertEquals("granted", column("a2", "copyright_notes"));
        assertEquals("granted", part.getValue());
        part.updateValue("revoked");
        assertEquals("revoked", column("a2", "copyright_notes"));
        assertEquals("revoked", part.getValue());
        // TitleAlternate writes to the title_variant column.
        record.createPart(id("TitleAlternate.PartStructureId"), "Guardian");
        assertEquals("Guardian", column("a2", "title_variant"));
        fails("Object already added ", () -> asset.createRecord(structure));
        asset.deleteRecord(record.getId());
        assertNotNull(asset.createRecord(structure));
        fails("Unknown Id ", () -> record.createPart(id("Nothing.PartStructureId"), "x"));
        fails("Unknown Id ", () -> asset.createRecord(id("Other.RecordStructureId")));
    }

    @Test
    public void describesStructures() throws Exception {
        Repository repository = repository("VC.001");
        // The schema reported is the repository's display name.
        RecordStructure structure = repository.getRecordStructures().nextRecordStructure();
        assertEquals("Record Structure", structure.getDisplayName());
        assertEquals("Strings", structure.getFormat());
        assertEquals("Black Ships and Samurai", structure.getSchema());
        assertEquals("image", structure.getType().getKeyword());
        assertTrue(repository.getMandatoryRecordStructures(IMAGE).hasNextRecordStructure());
        assertTrue(repository.getAssetTypes().nextType().isEqual(IMAGE));
        List<String> names = new ArrayList<>();
        // Each part structure must be in the partStructure domain and answer false to all three
        // flags, as the Source, Subject and Thumbnail classes do.
        for (PartStructureIterator parts = structure.getPartStructures(); parts.hasNextPartStructure(); ) {
            PartStructure part = parts.nextPartStructure();
            names.add(part.getId().getIdString());
            assertEquals("partStructure", part.getType().getDomain());
            assertFalse(part.isMandatory() || part.isRepeatable() || part.isPopulatedByRepository());
        }
        // The order follows the row's columns from title variant to large image.
        assertEquals(List.of("TitleAlternate.PartStructureId", "Creator.PartStructureId", "Date.PartStructureId",
            "Format.PartStructureId", "Medium.PartStructureId", "Dimensions.PartStructureId", "Source.PartStructureId",
            "Keywords.PartStructureId", "Subject.PartStructureId", "CopyrightNotes.PartStructureId",
            "Thumbnail.PartStructureId", "MediumImage.PartStructureId", "LargeImage.PartStructureId"), names);
        Asset asset = manager.getAsset(id("a1"));
        assertEquals("Record Structure", asset.getContentRecordStructure().getDisplayName());
        assertTrue(asset.getRecordStructures().hasNextRecordStructure());
        // A repository type is not an asset type, so asking for mandatory structures with it
        // fails.
        fails("Unknown Type ", () -> repository.getMandatoryRecordStructures(repository.getType()));
    }

    @Test
    public void reportsStatus() throws Exception {
        Repository repository = repository("VC.001");
        TypeIterator types = repository.getStatusTypes();
        assertEquals("valid", types.nextType().getKeyword());
        assertEquals("incomplete", types.nextType().getKeyword());
        assertEquals("valid", repository.getStatus(id("a1")).getKeyword());
        // validateAsset returns false even though a1's status is valid; invalidateAsset only has
        // to complete without throwing.
        assertFalse(repository.validateAsset(id("a1")));
        repository.invalidateAsset(id("a1"));
        fails("Null argument", () -> repository.getStatus(null));
    }

    @Test
    public void copiesAssets() throws Exception {
        Repository target = repository("VC.002");
        // The copy gets a new Id in the target repository, while the source row stays in VC.001.
        Id copyId = manager.copyAsset(target, id("a1"));
        Asset copy = target.getAsset(copyId);
        assertEquals("Perry Arrives", copy.getDisplayName());
        assertEquals("Hiroshige", copy.getPartValue(id("Creator.PartId")));
        assertEquals("VC.001", column("a1", "repository_id"));
        // Copying a missing asset fails generically, not with Unknown Id.
        fails("Operation failed ", () -> manager.copyAsset(target, id("zz")));
    }

    @Test
    public void deletesAssets() throws Exception {
        Repository repository = repository("VC.001");
        // Deletion removes the whole row, so reading the id back gives null.
        repository.deleteAsset(id("a2"));
        assertNull(column("a2", "asset_id"));
        fails("Unknown Id ", () -> repository.deleteAsset(id("a2")));
        // A repository cannot delete another repository's asset, so b1 survives.
        fails("Unknown Id ", () -> repository.deleteAsset(id("b1")));
        assertEquals("b1", column("b1", "asset_id"));
    }

    @Test
    public void logsFailuresWithTraces() throws Exception {
        // Settings passes this name to the logging manager, and it is read relative to the working
        // directory. Only text written after this size is examined.
        long before = Files.size(Paths.get("BlackShipsAndSamuraiRepository"));
        fails("Unknown Id ", () -> manager.getAsset(id("missing")));
        String log = Files.readString(Paths.get("BlackShipsAndSamuraiRepository")).substring((int) before);
        // The failed lookup must log its SQL with the quoted id, plus the "trace: " lines that
        // debugTrace adds in debug mode.
        assertTrue(log.contains("WHERE asset_id = 'missing'"));
        assertTrue(log.contains("trace: "));
    }
}
