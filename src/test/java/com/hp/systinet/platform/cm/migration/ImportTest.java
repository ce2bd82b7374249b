/*
 * Runs the Import migration in a separate JVM against a copy of a JSON repository, then checks its
 * exit code and printed summary. It then reads the file back through RepositoryService to check
 * the migrated contract revisions. A second run on the same file must report no updates, and a
 * missing file must exit with code 1.
 */
package com.hp.systinet.platform.cm.migration;

import static org.junit.Assert.*;

import com.hp.systinet.repository.RepositoryService;
import com.hp.systinet.repository.command.GetCommand;
import com.hp.systinet.repository.sdm.generated.artifacts.HpsoaContractBase;
import com.hp.systinet.repository.sdm.properties.Uuid;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;

public class ImportTest {

    private static String run(File repository, int exitCode) throws Exception {
        // Starts a JVM with this test's classpath and passes the file as systinet.repository.
        // Stderr is merged into stdout, so the output holds everything Import printed.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-Dsystinet.repository=" + repository, Import.class.getName())
                .redirectErrorStream(true).start();
        // Reads all output before waitFor so the child cannot block on a full pipe. The output is
        // also the assertion message, so it is shown when the exit code differs.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, exitCode, process.waitFor());
        return output;
    }

    private static HpsoaContractBase revision(RepositoryService repository, String id, int revision) {
        return (HpsoaContractBase) repository.getArtifact(new GetCommand(new Uuid(id), revision, null));
    }

    @Test
    public void migratesOwnersStatesAndDates() throws Exception {
        File file = new File("target/repository.json");
        // Works on a copy under target, because updateArtifact writes changes back into the
        // repository file.
        Files.copy(new File("stubs/repository.json").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        assertTrue(run(file, 0).contains("finished: 3 artifacts updated"));
        RepositoryService repository = new RepositoryService(file);
        HpsoaContractBase c1 = revision(repository, "c1", 3), c2 = revision(repository, "c2", 1);
        assertEquals(revision(repository, "r1", 1).get_revisionTimestamp(), c1.getCreated());
        assertEquals(revision(repository, "c1", 2).get_revisionTimestamp(), c1.getR_changed());
        assertEquals(new Uuid("p"), c1.getR_providerOwner().getTargetId());
        assertEquals(c1.getContractState(), revision(repository, "r1", 1).getContractState());
        assertEquals(revision(repository, "c2", 1).get_revisionTimestamp(), c2.getCreated());
        assertNull(c2.getR_providerOwner());
        assertTrue(run(file, 0).contains("finished: 0 artifacts updated"));
    }

    @Test
    public void missingRepositoryFails() throws Exception {
        assertTrue(run(new File("target/missing.json"), 1).contains("migration failed"));
    }
}
