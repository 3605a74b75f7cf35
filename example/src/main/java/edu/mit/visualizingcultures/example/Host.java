/*
 * Loads a repository manager through OsidLoader, naming the implementation package in args[0] and
 * configuring it from the properties file at args[1]. It then walks repositories, their assets,
 * each asset's records and each record's parts in nested loops, printing one line per repository,
 * asset and part, indented by depth.
 */
package edu.mit.visualizingcultures.example;

import java.io.FileInputStream;
import java.util.Properties;

import org.osid.OsidContext;
import org.osid.OsidLoader;
import org.osid.repository.Asset;
import org.osid.repository.AssetIterator;
import org.osid.repository.Part;
import org.osid.repository.PartIterator;
import org.osid.repository.RecordIterator;
import org.osid.repository.Repository;
import org.osid.repository.RepositoryIterator;
import org.osid.repository.RepositoryManager;

/**
 * Loads the plug-in of the given package with the given settings file and prints each
 * repository, its assets and each asset's parts.
 */
public class Host {
    public static void main(String[] args) throws Exception {
        Properties configuration = new Properties();
        // Needs at least two arguments. The try-with-resources closes the stream even when load
        // throws.
        try (FileInputStream in = new FileInputStream(args[1])) {
            configuration.load(in);
        }
        // The cast holds only if the loaded manager implements the interface named in the string.
        RepositoryManager manager = (RepositoryManager) OsidLoader.getManager(
            "org.osid.repository.RepositoryManager", args[0], new OsidContext(), configuration);
        for (RepositoryIterator repositories = manager.getRepositories(); repositories.hasNextRepository(); ) {
            Repository repository = repositories.nextRepository();
            System.out.println("repository " + repository.getId().getIdString() + " " + repository.getDisplayName());
            for (AssetIterator assets = repository.getAssets(); assets.hasNextAsset(); ) {
                Asset asset = assets.nextAsset();
                System.out.println("  asset " + asset.getId().getIdString() + " " + asset.getDisplayName());
                // Records print no line of their own, so the parts of several records appear as
                // one list under the asset.
                for (RecordIterator records = asset.getRecords(); records.hasNextRecord(); ) {
                    for (PartIterator parts = records.nextRecord().getParts(); parts.hasNextPart(); ) {
                        Part part = parts.nextPart();
                        // A null part value prints as "null" through string concatenation.
                        System.out.println("    " + part.getId().getIdString() + " = " + part.getValue());
                    }
                }
            }
        }
    }
}
