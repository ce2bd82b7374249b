// Stands in for the Systinet platform's repository, kept in a JSON file.
package com.hp.systinet.repository;

import com.hp.systinet.repository.command.FindCommand;
import com.hp.systinet.repository.command.GetCommand;
import com.hp.systinet.repository.command.UpdateCommand;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.structures.ArtifactPartSelector;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import tools.jackson.core.type.TypeReference;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.SerializationFeature;
import tools.jackson.databind.json.JsonMapper;

public class RepositoryService {

    private static final TypeReference<LinkedHashMap<String, List<ArtifactBase>>> TYPE = new TypeReference<>() {};
    private static final ObjectMapper mapper = JsonMapper.builder().enable(SerializationFeature.INDENT_OUTPUT).build();
    private final File file;

    public RepositoryService(File file) {
        this.file = file;
    }

    private LinkedHashMap<String, List<ArtifactBase>> load() {
        return mapper.readValue(file, TYPE);
    }

    public List<ArtifactBase> findArtifacts(FindCommand command) {
        return load().values().stream().map(revisions -> revisions.get(revisions.size() - 1))
                .filter(artifact -> artifact.getClass().getSimpleName().equalsIgnoreCase(command.artifactType()))
                .toList();
    }

    public ArtifactBase getArtifact(GetCommand command) {
        List<ArtifactBase> revisions = getArtifactHistory(command.uuid(), command.selector());
        return command.revision() >= 1 && command.revision() <= revisions.size() ? revisions.get(command.revision() - 1) : null;
    }

    public List<ArtifactBase> getArtifactHistory(Uuid uuid, ArtifactPartSelector selector) {
        return load().getOrDefault(uuid.value(), List.of());
    }

    public void updateArtifact(UpdateCommand command) {
        LinkedHashMap<String, List<ArtifactBase>> data = load();
        List<ArtifactBase> revisions = data.get(command.artifact().get_uuid().value());
        revisions.set(revisions.size() - 1, command.artifact());
        mapper.writerFor(TYPE).writeValue(file, data);
    }
}
