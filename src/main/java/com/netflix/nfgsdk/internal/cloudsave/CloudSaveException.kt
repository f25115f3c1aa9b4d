package com.netflix.nfgsdk.internal.cloudsave

/** A cloud-save request's failure, as the error event reports it: the request's message and its cause. */
class CloudSaveException(message: String, cause: Throwable) : Exception(message, cause)
