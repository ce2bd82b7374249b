/*
 * Command-line migration that backfills contract and contract-request artifacts in the repository.
 * It fills missing provider and consumer owner relations from the existing contractor or party
 * relations, copies each contract's state onto its requests, and recomputes created and changed
 * dates that are missing or not after a cutoff, using revision timestamps. run performs
 * updateContracts and then updateRequests under the admin security context. Each pass saves only
 * the artifacts it changed and counts them, and the process exits with status 0 on success or 1 on
 * failure.
 */
package com.hp.systinet.platform.cm.migration;

import com.hp.systinet.platform.cm.migration.l10n.L10nCmMigration;
import com.hp.systinet.repository.RelationResolver;
import com.hp.systinet.repository.RepositoryService;
import com.hp.systinet.repository.command.FindCommand;
import com.hp.systinet.repository.command.GetCommand;
import com.hp.systinet.repository.command.UpdateCommand;
import com.hp.systinet.repository.sdm.ArtifactBase;
import com.hp.systinet.repository.sdm.generated.artifacts.ContractArtifact;
import com.hp.systinet.repository.sdm.generated.artifacts.ContractRequestArtifact;
import com.hp.systinet.repository.sdm.generated.artifacts.HpsoaContractBase;
import com.hp.systinet.repository.sdm.properties.Uuid;
import com.hp.systinet.repository.sdm.propertytypes.Category;
import com.hp.systinet.repository.sdm.propertytypes.DocumentRelationship;
import com.hp.systinet.repository.structures.ArtifactPartSelector;
import com.hp.systinet.security.auth.SecurityContext;
import com.hp.systinet.spring.BeanFactoryHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class Import {
	

	
	private static final Logger logger = Logger.getLogger(Import.class);

    final RepositoryService repository;
    final RelationResolver resolver;
	/**
	 * Cutoff for date repair: a created or changed date that is null or not strictly after this
	 * instant is treated as unusable and recomputed.
	 */
	Date laterThan;

	/**
	 * Loads only the state and the revision timestamp, which is all the date recomputation reads
	 * from fetched revisions and history.
	 */
	private static final ArtifactPartSelector SELECTOR_DATES = new ArtifactPartSelector(new String[] {
			"contractState",
			"_revisionTimestamp" });

	private static final ArtifactPartSelector SELECTOR_STATE = new ArtifactPartSelector(new String[] { "contractState",
			"created", "r_changed" });

	/**
	 * The bean factory is initialised first because both fields are looked up from it.
	 */
	Import() {
		BeanFactoryHelper.use();
		repository = (RepositoryService) BeanFactoryHelper
				.getBean("sc-repository.repositoryService");
        resolver = (RelationResolver)BeanFactoryHelper.getBean(RelationResolver.class);

		Calendar calendar = Calendar.getInstance();
		// Only year, month and day are set, so the time of day stays that of construction.
		calendar.set(1990, Calendar.FEBRUARY, 1);
		laterThan = calendar.getTime();

	}

	public static void main(String args[]) {
		new Import().run();
	}

	
	
	/**
	 * Relies on updateRequests having resolved r_requestOf beforehand, so that getSourceArtifact
	 * returns the contract with its state loaded. Returns true only when the request's state
	 * differed and was overwritten.
	 */
	private boolean updateRequestState(ContractRequestArtifact req) {
		if (req.getR_requestOf() != null && req.getR_requestOf().getSourceId() != null) {
			HpsoaContractBase contract = (HpsoaContractBase) req.getR_requestOf().getSourceArtifact();
			
			if (!req.getContractState().equals(contract.getContractState())) {
				req.setContractState(contract.getContractState());
				return true;
			}
		}
		return false;
	}

	private boolean updateDates(ContractRequestArtifact request) {

		boolean changed = false;

		// Example: a null created date, or one on or before the cutoff, causes the request to be
		// re-read with GetCommand(uuid, 1, SELECTOR_DATES). That copy's revision timestamp then
		// becomes both created and r_changed.
		if (request.getCreated() == null || !laterThan.before(request.getCreated())) {

			logger.debug("Getting created date for request " + request.get_uuid());
			ArtifactBase artifact = repository.getArtifact(new GetCommand(request.get_uuid(),
					1, SELECTOR_DATES));

			request.setCreated(artifact.get_revisionTimestamp());
			request.setR_changed(artifact.get_revisionTimestamp());
			changed = true;
		}

		return changed;
	}

	/**
	 * Update dates on master contract artifacts.
	 * @param contract
	 * @return changed
	 */
	private boolean updateDates(ContractArtifact contract) {

		boolean changed = false;

		if (contract.getCreated() == null || !laterThan.before(contract.getCreated())) {

			logger.debug("Getting created date for contract " + contract.get_uuid());
			Uuid revisionId;
			// The lookup prefers the id that the r_request relation points to. If that id yields
			// no artifact, a second lookup uses the contract's own uuid.
			if (contract.getR_request() != null) {
				// get revision id from request
				revisionId = contract.getR_request().getTargetId();
			} else {
				// if no request, use current revision id
				revisionId = contract.get_uuid();
			}

			ArtifactBase artifact = repository.getArtifact(new GetCommand(revisionId,
					1, SELECTOR_DATES));
			if (artifact == null) {
				artifact = repository.getArtifact(new GetCommand(contract.get_uuid(),
						1, SELECTOR_DATES));
			}
			contract.setCreated(artifact.get_revisionTimestamp());
			changed = true;
		}

		// The changed date becomes the timestamp of the first entry in the final run of identical
		// states. Example: states [A, B, B] stop at i=0 and take the timestamp of index 1. States
		// [B, B, B] never break and keep index 0.
		if (contract.getR_changed() == null || !laterThan.before(contract.getR_changed())) {

			logger.debug("Getting changed date for contract " + contract.get_uuid());
			List<ArtifactBase> history = repository.getArtifactHistory(contract.get_uuid(),
					SELECTOR_DATES);

			// move back in time the first time state changed past contract beginning
			Date changedDate = history.get(0).get_revisionTimestamp();
			if (history.size() > 1) {
				Category lastState = ((HpsoaContractBase) history.get(history.size() - 1))
						.getContractState();
				for (int i = history.size() - 2; i >= 0; i--) {
					HpsoaContractBase previous = (HpsoaContractBase) history.get(i);

					if (!previous.getContractState().equals(lastState)) {
						changedDate = history.get(i + 1).get_revisionTimestamp();
						break;
					}

				}
			}

			contract.setR_changed(changedDate);
			changed = true;
		}

		return changed;
	}

	/**
	 * Loads every contractArtifact with its relations and state fields and skips anything that is
	 * not a ContractArtifact. An owner is set only when it is absent and the contractor has a
	 * target id. Each artifact is saved at most once.
	 */
	private int updateContracts() {
		int count = 0;
		List<ArtifactBase> contracts = repository.findArtifacts(new FindCommand(
				"contractArtifact", null, ArtifactPartSelector.RELATIONS.merge(SELECTOR_STATE)));

		for (ArtifactBase art : contracts) {

			if (art instanceof ContractArtifact) {
				boolean artUpdated = false;
				ContractArtifact contr = (ContractArtifact) art;

				if (contr.getR_providerOwner() == null && contr.getProviderContractor() != null && contr.getProviderContractor().getTargetId() != null) {
					contr.setR_providerOwner(new DocumentRelationship(
							contr.getProviderContractor().getTargetId()));
					artUpdated = true;
				}

				if (contr.getR_consumerOwner() == null && contr.getConsumerContractor() != null && contr.getConsumerContractor().getTargetId() != null) {
					contr.setR_consumerOwner(new DocumentRelationship(
							contr.getConsumerContractor().getTargetId()));
					artUpdated = true;
				}

				if (updateDates(contr)) {
					artUpdated = true;
				}

				if (artUpdated) {
					repository.updateArtifact(new UpdateCommand(contr, true));
					count++;
				}
			}
		}
		return count;
	}

	private int updateRequests() {
		int count = 0;
		List<ArtifactBase> requests = repository.findArtifacts(new FindCommand(
				"contractRequestArtifact", null, ArtifactPartSelector.RELATIONS.merge(SELECTOR_STATE)));

        // Resolves r_requestOf for all requests in one call, before the loop, so that
        // updateRequestState can read each contract's state.
        resolver.resolveSpecificRelations(requests,
                Collections.singleton("r_requestOf"),
                SELECTOR_STATE);

		for (ArtifactBase art : requests) {

			boolean artUpdated = false;

			// The cast is unchecked, unlike the instanceof test in updateContracts.
			ContractRequestArtifact req = (ContractRequestArtifact) art;

			if (req.getR_providerOwner() == null && req.getProvider() != null && req.getProvider().getTargetId() != null) {
				req.setR_providerOwner(new DocumentRelationship(req.getProvider()
						.getTargetId()));
				artUpdated = true;
			}
			if (req.getR_consumerOwner() == null && req.getConsumer() != null && req.getConsumer().getTargetId() != null) {
				req.setR_consumerOwner(new DocumentRelationship(req.getConsumer()
						.getTargetId()));
				artUpdated = true;
			}

			// Separate ifs ensure that both the state update and the date update run even when an
			// earlier step already marked the artifact changed.
			if (updateRequestState(req)) {
				artUpdated = true;
			}

			if (updateDates(req)) {
				artUpdated = true;
			}

			if (artUpdated) {
				repository.updateArtifact(new UpdateCommand(req, true));
				count++;
			}
		}

		return count;
	}

	private void run() {

		logger.info(new L10nCmMigration("import.start"));

		try {
			SecurityContext admin = (SecurityContext) BeanFactoryHelper
					.getBean("security.adminContext");

			// Both passes run as the admin context, contracts before requests. The total is the
			// number of artifacts saved.
			int total = SecurityContext.doAs(admin, new Callable<Integer>() {
				@Override
				public Integer call() throws Exception {
					return updateContracts() + updateRequests();
				}
			});

			logger.info(new L10nCmMigration("import.finished", total));
			// Ends the JVM on success. The catch block exits with status 1 after logging.
			System.exit(0);
		} catch (Exception e) {
			logger.error(new L10nCmMigration("import.failed"), e);
			System.exit(1);
		}

	}

}
