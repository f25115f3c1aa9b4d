/*
 * Exercises AgentBase through a TestAgent that counts doInit calls, a RecordingHost that keeps
 * each status report and a RecordingListener that counts ready and failed callbacks. initialize
 * runs doInit once. initCompleted, called from any thread, delivers the outcome to the host and
 * listeners on the main looper, and only the first outcome counts. AgentGraph links dependents to
 * their dependencies by name, and AgentRegistry keeps agents in the order given and finds them by
 * name or by type.
 */
package app.platform.agents

import android.os.Looper
import app.network.StatusBase
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.google.gson.Gson
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgentLifecycleTest {
    private val clientContext = object : PlatformClientContext {
        override fun getContext(): Context = RuntimeEnvironment.getApplication()
        override fun getClientId(): String = "client"
        override fun getStartTime(): Long = 0L
        override fun getGson(): Gson = Gson()
        override fun getPackageName(): String = getContext().packageName
        override fun getClientVersion(): Int? = null
        override fun getSdkUi(): Any? = null
    }

    private class Result(code: StatusCode) : StatusBase() {
        init {
            this.code = code
        }
        override fun a(): Boolean = false
        override fun getMessage(): String? = null
    }

    /**
     * Every TestAgent implements this marker, giving findAgent a type that several agents share.
     */
    private interface Marker : Agent

    private class TestAgent(name: String, context: PlatformClientContext, deps: List<String>) :
        AgentBase(context, deps), Marker {
        override val agentName: String = name
        var initRuns = 0
        override fun doInit() {
            initRuns++
        }
    }

    private class RecordingHost : PlatformAgentHost {
        val reports = ArrayList<Pair<Agent, Status>>()
        override fun onAgentStatus(agent: Agent, status: Status) {
            reports.add(agent to status)
        }
    }

    private class RecordingListener : AgentReadyListener {
        val ready = ArrayList<Agent>()
        var failed = 0
        override fun onReady(agent: Agent) {
            ready.add(agent)
        }
        override fun onFailed() {
            failed++
        }
    }

    @Test
    fun agentStartsOnceAndItsOutcomeReachesHostAndListenersOnTheMainThread() {
        val agent = TestAgent("A", clientContext, emptyList())
        val host = RecordingHost()
        val early = RecordingListener()
        agent.addListener(early)

        // The repeat call shows initialize is guarded: doInit runs once, and until initCompleted
        // the agent counts as initialized but not ready.
        agent.initialize(host)
        agent.initialize(host)
        assertEquals(1, agent.initRuns)
        assertTrue(agent.isInitCalled())
        assertFalse(agent.isReady())

        // Completing from a worker thread queues the report on the main looper, so nothing reaches
        // the host until the looper is idled.
        val worker = Thread { agent.initCompleted(Result(StatusCode.OK)) }
        worker.start()
        worker.join()
        assertTrue(host.reports.isEmpty())

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.reports.size)
        assertSame(agent, host.reports[0].first)
        assertTrue(agent.isReady())
        assertEquals(listOf<Agent>(agent), early.ready)

        // A listener added after the agent is ready is told at once, without idling the looper.
        val late = RecordingListener()
        agent.addListener(late)
        assertEquals(listOf<Agent>(agent), late.ready)

        // A later outcome is ignored: there is no second report, and the agent stays ready.
        agent.initCompleted(Result(StatusCode.SERVER_ERROR))
        assertEquals(1, host.reports.size)
        assertTrue(agent.isReady())
    }

    @Test
    fun failedAgentTellsListenersItFailed() {
        val agent = TestAgent("A", clientContext, emptyList())
        val host = RecordingHost()
        val listener = RecordingListener()
        agent.addListener(listener)
        agent.initialize(host)

        // Called on the test's own thread, which Robolectric runs as the main thread, so the
        // report is there without idling.
        agent.initCompleted(Result(StatusCode.INIT_TIMEOUT))

        assertFalse(agent.isReady())
        assertEquals(1, listener.failed)
        assertTrue(listener.ready.isEmpty())
        assertTrue(host.reports[0].second.isError())
    }

    @Test
    fun dependentWaitsForEveryDependencyAndIsFoundInGraphAndRegistry() {
        val first = TestAgent("A", clientContext, emptyList())
        val second = TestAgent("B", clientContext, emptyList())
        val dependent = TestAgent("C", clientContext, listOf("A", "B"))
        val graph = AgentGraph(listOf(first, second, dependent), emptyList())
        // Registers each listed dependency under the dependent's name, so dependentsByName maps
        // both A and B to C.
        dependent.dependencies.forEach { graph.addDependency(dependent.agentName, graph.agentsByName.getValue(it)) }

        assertEquals(listOf<Agent>(dependent), graph.dependentsByName["A"])
        assertEquals(listOf<Agent>(dependent), graph.dependentsByName["B"])
        // Each resolved dependency is checked off, and true comes only when the last of C's two is
        // resolved.
        assertFalse(dependent.addDependencyResolved("A"))
        assertTrue(dependent.addDependencyResolved("B"))

        val registry = AgentRegistry(clientContext, listOf(first, second, dependent))
        first.attachTo(registry)
        assertSame(registry, first.getAgentRegistry())
        assertSame(dependent, registry.getAgent("C"))
        // The keys keep the order the agents were given in.
        assertEquals(listOf("A", "B", "C"), registry.agents.keys.toList())
        // All three agents implement Marker, so findAgent returns A, the first in that order.
        assertSame(first, registry.findAgent(Marker::class.java))
    }
}
