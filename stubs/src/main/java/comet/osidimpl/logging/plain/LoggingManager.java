/* Stand-in for the outside logging manager that both Settings load by name: each log is a plain text file. */
package comet.osidimpl.logging.plain;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

import org.osid.OsidContext;
import org.osid.logging.LoggingException;
import org.osid.logging.WritableLog;
import org.osid.shared.Type;

public class LoggingManager implements org.osid.logging.LoggingManager {
    public void assignOsidContext(OsidContext context) {
    }

    public void assignConfiguration(Properties configuration) {
    }

    /** Opens the log file of that name; throws when there is none. */
    public WritableLog getLogForWriting(String logName) throws LoggingException {
        File file = new File(logName);
        if (!file.isFile()) {
            throw new LoggingException("Unknown log " + logName);
        }
        return new PlainLog(file);
    }

    public WritableLog createLog(String logName) throws LoggingException {
        File file = new File(logName);
        try {
            file.createNewFile();
        } catch (IOException ex) {
            throw new LoggingException("Log could not be created " + ex.getMessage());
        }
        return new PlainLog(file);
    }

    /** Appends each entry as one line of its file. */
    private static class PlainLog implements WritableLog {
        private final File file;
        private Type formatType = null;
        private Type priorityType = null;

        PlainLog(File file) {
            this.file = file;
        }

        public void appendLog(Serializable entry) throws LoggingException {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(entry + System.lineSeparator());
            } catch (IOException ex) {
                throw new LoggingException("Log could not be written " + ex.getMessage());
            }
        }

        public void assignFormatType(Type formatType) {
            this.formatType = formatType;
        }

        public void assignPriorityType(Type priorityType) {
            this.priorityType = priorityType;
        }
    }
}
