package com.netflix.mediaclient.servicemgr;

/** A request that the network agent queues and sends. */
public interface NetflixDataRequest {
}
