/*
 * Routes outgoing data requests into a single Volley queue that this agent builds in doInit, and
 * exposes the GraphQL repository created there. doInit reads a stored preference to set stream
 * byte limits, builds the GraphQL client from the device store's endpoint, registers an
 * AgentReadyHandler on the auth agent and starts the queue's dispatchers, so enqueueRequest needs
 * doInit to have run first. Message-layer requests wait in pendingRequests until the auth agent is
 * ready. They are then wired to that agent's message client and its device auth, logging, user and
 * credential objects. HTTPS requests get a retry policy and the other agents directly, and any
 * other request type throws.
 */
package agent

import agent.AgentReadyHandler.Companion.decodeString
import app.platform.agents.AgentBase
import app.platform.agents.AgentRegistry
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.clientlog.LoggingAgent
import codec.StatusCode2
import com.netflix.android.volley.CacheDispatcher
import com.netflix.android.volley.DefaultRetryPolicy
import com.netflix.android.volley.ExecutorDelivery
import com.netflix.android.volley.RequestQueue
import com.netflix.android.volley.toolbox.BasicNetwork
import com.netflix.android.volley.toolbox.ControlledInputStream
import com.netflix.android.volley.toolbox.NoCache
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import app.network2.GraphqlClientProvider
import app.network2.ServiceConfig
import net.FieldAdapterM
import app.network3.ContextHolder
import app.network3.ContextProvider
import app.network3.VolleyDispatcherFactory
import provider.ProviderHolder
import repository.GraphQLRepository2
import app.drm.session.AuthAgent
import app.drm.session.DrmSessionAgent
import app.network.StatusConstants
import app.net.NetworkRequest
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

class NetflixAgent(
    context: PlatformClientContext,
    list: List<*>,
    contextHolder: ContextHolder
) : AgentBase(
    context, list
), ProfileAgent {
    /**
     * Null until doInit finishes; enqueueRequest dereferences it with !!, so requests must not be
     * sent before initialization.
     */
    private var requestQueue: RequestQueue? = null
    @JvmField
    val contextProvider: ContextProvider = contextHolder
    /**
     * Passed to DefaultRetryPolicy as the HTTPS request timeout; at 10000 the 2500 fallback is not
     * taken.
     */
    private val timeoutMs = 10000
    /**
     * Set once in doInit; getGraphQLRepository throws while it is still null.
     */
    private var graphQLRepo: GraphQLRepository2? = null
    val deviceStore: FieldAdapterM = FieldAdapterM(context)
    /** Where the message layer's requests that name no path go (the default route, this client's id). */
    @JvmField
    val requestHandler: NetworkRequest = NetworkRequest(0, context)
    /**
     * A synchronized list, so enqueueRequest and the ready handler can touch it from different
     * threads; the handler also locks it explicitly for its copy-then-clear step.
     */
    override val pendingRequests: MutableList<MSLVolleyRequest<*>> =
        Collections.synchronizedList(ArrayList<MSLVolleyRequest<*>>())
    override val agentName = decodeString("")

    /**
     * Created once so that doInit registers this same instance with the auth agent.
     */
    private val readyListener = AgentReadyHandler(this)

    /**
     * Serializes callers on this agent, including the replay loop in AgentReadyHandler.onReady.
     */
    @Synchronized
    override fun enqueueRequest(request: NetflixDataRequest?): Boolean {
        // A null request is logged and reported as not queued.
        if (request == null) {
            Log.warn(decodeString(""), decodeString(""))
            return false
        } else if (request is MSLVolleyRequest<*>) {
            val volleyRequest = request
            // The auth agent must be registered, or the !! throws; the same object is later used
            // as a DrmSessionAgent.
            val authAgent = ((getAgentRegistry() as AgentRegistry).getAgent(AuthAgent::class.java) as AuthAgent?)!!
            if (!(authAgent as AgentBase).isReady()) {
                Log.warn(decodeString(""), decodeString(""))
                // Held for AgentReadyHandler to replay on ready or drop on failure; false tells
                // the caller nothing was sent yet.
                pendingRequests.add(volleyRequest)
                return false
            }
            Log.debug(
                decodeString(""),
                decodeString("") + RequestNamer.describeRequest(requestNamer, volleyRequest) + decodeString("")
            )
            val isApolloRequest = volleyRequest is NetflixApolloMslVolleyRequest
            // Only the Apollo subclass is asked for a header here; a header read that throws is
            // treated like an absent value.
            val profileId: String? = if (isApolloRequest) {
                try {
                    (volleyRequest as NetflixApolloMslVolleyRequest).getHeaders()[decodeString("")] as String?
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // A non-empty value for which the session agent has no entry stops the request without
            // queueing it, returning false.
            if (profileId != null && profileId.length != 0 && !(authAgent as DrmSessionAgent).hasEntry(profileId)) {
                return false
            }
            val sessionAgent = authAgent as DrmSessionAgent
            // The labelled run lets a failure to obtain the message client skip the remaining
            // wiring while the request is still submitted below.
            run prepare@{
                try {
                    volleyRequest.mslClient = sessionAgent.msl
                } catch (th: Throwable) {
                    Log.errorFormat(decodeString(""), th, decodeString(""))
                    return@prepare
                }
                volleyRequest.deviceAuthAgent = sessionAgent.deviceAuthAgentLazy.value
                volleyRequest.findEntryQuery =
                    (sessionAgent.getAgentRegistry() as AgentRegistry).getAgent(FindEntryQuery::class.java)!! as FindEntryQuery
                volleyRequest.prepareRequest()
                volleyRequest.loggingAgent = sessionAgent.loggingAgentLazy.value
                volleyRequest.userAgent = sessionAgent.userAgentLazy.value
                volleyRequest.mslErrorHandler = sessionAgent
                volleyRequest.context = sessionAgent.androidContext
                volleyRequest.buildHeaders()
                volleyRequest.mainHandler = sessionAgent.mainHandler
                val agentTimeoutMs =
                    ((sessionAgent.getAgentRegistry() as AgentRegistry).getAgent(FindEntryQuery::class.java)!! as NetflixAgent).timeoutMs
                val profileLogPrefix = decodeString("")
                if (isApolloRequest) {
                    try {
                        val headers = (volleyRequest as NetflixApolloMslVolleyRequest).getHeaders()
                        val profileGuid = headers[decodeString("")] as String?
                        Log.debug(decodeString(""), profileLogPrefix + profileGuid)
                        // For a non-blank header value, the credential registry for that value is
                        // chosen and the header is cut to at most five characters: a 12-character
                        // value keeps characters 0 to 4, and a 3-character value is kept whole.
                        if (!StringUtils.isBlank(profileGuid)) {
                            val mslUserCredentialRegistry =
                                sessionAgent.userAgentLazy.value.getMSLUserCredentialRegistry(profileGuid)
                            volleyRequest.userCredentialRegistry = mslUserCredentialRegistry
                            headers!![decodeString("")] =
                                profileGuid!!.substring(0, Math.min(profileGuid.length, 5))
                        }
                    } catch (e2: Exception) {
                        Log.error(decodeString(""), decodeString(""))
                    }
                }
                // Falls back to the default user credential registry when no per-value registry
                // was set above.
                if (volleyRequest.userCredentialRegistry == null) {
                    volleyRequest.userCredentialRegistry =
                        sessionAgent.userAgentLazy.value.getMSLUserCredentialRegistry()
                } else {
                    Log.debug(
                        decodeString(""),
                        decodeString("") + profileId + decodeString("") + volleyRequest.userCredentialRegistry
                    )
                }
            }

            // Reached whether or not the wiring above completed.
            requestQueue!!.a(volleyRequest)
        } else if (request is HttpsVolleyRequest<*>) {
            val httpsVolleyRequest = request
            Log.debug(
                decodeString(""),
                decodeString("") + RequestNamer.describeRequest(requestNamer, httpsVolleyRequest) + decodeString("")
            )
            val deviceAuthAgent =
                (getAgentRegistry() as AgentRegistry).getAgent(DeviceAuthAgent::class.java) as DeviceAuthAgent?
            val loggingAgent =
                (getAgentRegistry() as AgentRegistry).getAgent(LoggingAgent::class.java) as LoggingAgent?
            val userAgent = (getAgentRegistry() as AgentRegistry).getAgent(UserAgent::class.java) as UserAgent?
            val retries1: Int = timeoutMs
            Log.debug(
                decodeString(""),
                decodeString("") + retries1 + decodeString("")
            )
            // Uses 2500 only when the timeout is zero or negative; here 10000 is passed.
            httpsVolleyRequest.l = DefaultRetryPolicy(if (retries1 <= 0) 2500 else retries1, 1.0f)
            httpsVolleyRequest.deviceAuthAgent = deviceAuthAgent
            httpsVolleyRequest.loggingAgent = loggingAgent
            httpsVolleyRequest.userAgent = userAgent
            httpsVolleyRequest.onServiceError(deviceStore)
            requestQueue!!.a(httpsVolleyRequest)
        } else {
            // Only the two request types above are accepted; anything else fails with the class's
            // simple name in the message.
            val complaintReason = request.javaClass.simpleName
            throw IllegalStateException(decodeString("") + complaintReason)
        }
        return true
    }

    override fun doInit() {
        Log.debug(decodeString(""), decodeString(""))
        Log.debug(decodeString(""), decodeString(""))
        BasicNetwork.c = true
        val context: Context = this.context.getAndroidContext()
        val key: String = decodeString("")
        // The stored integer, default 0, is mapped through StatusCode2 to a byte limit; a limit of
        // -1 sets b to -1 and leaves c unchanged.
        val logCacheSize = PreferenceUtils.getInt(0, context, key)
        val analyticCacheBytes: Long =
            StatusCode2.findByValue(StatusCode2.findByValue(logCacheSize).value).limit
        Log.debug(decodeString(""), decodeString("") + analyticCacheBytes)
        if (analyticCacheBytes != -1L) {
            // b becomes an eighth of the limit and c is b times 25 divided by 1000: a limit of
            // 8000 gives b = 1000 and c = 1000 * 25 / 1000 = 25.
            ControlledInputStream.b = analyticCacheBytes / 8L
            ControlledInputStream.c = ControlledInputStream.b * 25L / TimeUnit.SECONDS.toMillis(1L)
        } else {
            ControlledInputStream.b = -1L
        }
        val jsonString: String = deviceStore.getEndpoint().toString()
        val serviceConfig = ServiceConfig(jsonString, this)
        val clientProvider = GraphqlClientProvider(serviceConfig)
        graphQLRepo = GraphQLRepository2(clientProvider)
        // Registering here is what later releases or drops the requests held by enqueueRequest.
        val authAgent = ((getAgentRegistry() as AgentRegistry).getAgent(AuthAgent::class.java) as AuthAgent?)!!
        (authAgent as AgentBase).addListener(readyListener)
        Log.debug(decodeString(""), decodeString(""))

        val noCache = NoCache()
        val realNetwork = NetworkStack(androidContext, ProviderHolder(this.context.getAndroidContext(), contextProvider))
        val dispatcherFactory = VolleyDispatcherFactory()
        val responseDelivery = ExecutorDelivery(Handler(Looper.getMainLooper()))
        // With NoCache nothing is stored, so every request goes on to the network stack.
        val queue = RequestQueue(noCache, realNetwork, responseDelivery, dispatcherFactory)

        // Stops any running dispatchers, then starts the cache dispatcher and the network dispatchers.
        val oldCacheDispatcher = queue.j
        if (oldCacheDispatcher != null) {
            oldCacheDispatcher.e = true
            oldCacheDispatcher.interrupt()
        }
        // Each existing network dispatcher slot is stopped before it is replaced; empty slots are
        // skipped.
        for (dispatcher in queue.i) {
            dispatcher?.a()
        }
        val cacheDispatcher = CacheDispatcher(queue.d, queue.e, queue.f, queue.h)
        queue.j = cacheDispatcher
        cacheDispatcher.start()
        // Dispatcher names are the optional prefix followed by the slot index; with no prefix they
        // are 0, 1, 2 and so on.
        val namePrefix = if (queue.l != null) "${queue.l}" else ""
        // The number of network dispatchers is the size of queue.i, fixed when the queue was
        // built.
        for (i in 0 until queue.i.size) {
            val dispatcher = queue.k.a(queue.e, queue.g, queue.f, queue.h, namePrefix + i)
            queue.i[i] = dispatcher
            dispatcher.start()
        }
        // Published only after its dispatchers have started.
        requestQueue = queue
        Log.debug(decodeString(""), decodeString(""))

        // Reports successful initialization to the agent base.
        initCompleted(StatusConstants.OK)
    }

    override fun getGraphQLRepository(): GraphQLRepository {
        val repo = graphQLRepo
        // Available only after doInit; earlier calls throw IllegalStateException.
        if (repo != null) return repo
        throw IllegalStateException(decodeString("").toString())
    }

    companion object {
        /**
         * One namer shared by every debug description of a request.
         */
        val requestNamer = RequestNamer()
    }
}
