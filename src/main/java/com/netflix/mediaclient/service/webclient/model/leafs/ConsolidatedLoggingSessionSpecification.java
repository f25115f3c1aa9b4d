package com.netflix.mediaclient.service.webclient.model.leafs;

/** One entry of the service's consolidated-logging specification in the config answer; nothing reads its fields yet. */
public class ConsolidatedLoggingSessionSpecification {
}
