package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/** A request the network agent sends through the message-security layer. */
interface MSLRequest : NetflixDataRequest
