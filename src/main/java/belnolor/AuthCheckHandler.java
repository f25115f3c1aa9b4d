/*
 * Applies the outcome of an auth check carried in an Envelope. It stores the token and any expiry
 * in preferences, passes the renewed access token to the user agent, then branches on which error,
 * if any, the envelope holds. A limit error launches the game-limit flow, an auth error leads to a
 * logout, profile reselection or an error screen, and only the no-error case logs success. UI
 * flows run through launchIO on background coroutines, so handleAuthResult returns before they
 * finish.
 */
package belnolor;

import android.content.Context;

import app.network.MessageStatus;
import app.platform.agents.AgentProvider;
import app.platform.agents.AgentRegistry;
import app.status.AuthError;
import app.status.AuthToken;
import app.status.Envelope;

import authstatus.AuthStatusMapper;

import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.AuthCheckFailed;
import com.netflix.cl.model.event.discrete.game.AuthCheckSucceeded;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.mediaclient.util.PreferenceUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.function.Function;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AuthCheckHandler {

  public final PlatformClientContext clientContext;
  public final UserAgent userAgent;
  /**
   * Always a NullableLongAdapter from the constructor, which the cast in handleAuthResult relies
   * on.
   */
  public final FindEntryQuery limitStore;
  public final Context context;
  public final Strings sessionInfo;
  /**
   * Read once from preferences under featureKey at construction; later preference changes are not
   * seen here.
   */
  public boolean featureEnabled;
  public final AuthStoreBase tokenStore;

  public void handleAuthResult(Envelope envelope) {
    String token = envelope.subtitle;
    AuthStore authStore = (AuthStore) tokenStore;
    // The token is written before any error check, so it is stored even when the envelope also
    // reports a failure.
    PreferenceUtils.putString(authStore.context, tokenKey, token);

    Double expiry = envelope.weight;
    // The Double expiry is truncated toward zero when stored as a long, e.g. 1.9 becomes 1; a null
    // expiry leaves the stored value untouched.
    if (expiry != null) {
      NullableLongAdapter gateFile = (NullableLongAdapter) limitStore;
      PreferenceUtils.putLong(
          gateFile.context, expiryKey, (long) expiry.doubleValue());
    }

    userAgent.onGamerAccessTokenRenewed(envelope.title);

    AuthToken authToken = envelope.source;
    if (authToken != null) {
      String type = authToken.getType();
      String msg = envelope.source.getMessage();
      MessageStatus msgStatus;

      // Matching errorTypeA, B or C selects the lettered limit code; a null or unmatched type
      // falls back to plain GAME_LIMIT_EXCEEDED.
      if (type != null) {
        if (!type.equals(errorTypeA)) {
          if (!type.equals(errorTypeB)) {
            msgStatus = !type.equals(errorTypeC)
                ? new MessageStatus(StatusCode.GAME_LIMIT_EXCEEDED)
                : new MessageStatus(StatusCode.GAME_LIMIT_EXCEEDED_C);
          } else {
            msgStatus = new MessageStatus(StatusCode.GAME_LIMIT_EXCEEDED_B);
          }
        } else {
          msgStatus = new MessageStatus(StatusCode.GAME_LIMIT_EXCEEDED_A);
        }
      } else {
        msgStatus = new MessageStatus(StatusCode.GAME_LIMIT_EXCEEDED);
      }

      // A message from the envelope replaces the status default and sets flag; without one the
      // constructor's message stays.
      if (msg != null) {
        msgStatus.message = msg;
        msgStatus.flag = true;
      }

      Status status = msgStatus;

      launchIO((Function<Continuation, Object>) cont -> ((SdkUiApi) clientContext.getSdkUi())
          .completeOnGameLimitExceededFlow(status, cont));

      String sessionId = sessionInfo.getSessionId();
      ErrorDetails details = new ErrorDetails(
          msgStatus.message, msgStatus.code.toString(),
          Boolean.TRUE, null, null);
      Logger logger = Logger.INSTANCE;
      logger.logEvent(new AuthCheckFailed(sessionId));
      logger.logEvent(new ErrorOccurred(
          null, ErrorType.identity, details, sessionId));

    } else {
      // Consulted only when there is no limit error, so an envelope carrying both is handled as a
      // limit failure.
      AuthError authError = envelope.keySource;
      if (authError != null) {
        MessageStatus msgStatus = AuthStatusMapper.toStatus(
            authError.getCode(),
            envelope.keySource.getDescription());

        Status status = msgStatus;

        Logger logger = Logger.INSTANCE;
        logger.logEvent(new AuthCheckFailed(sessionInfo.getSessionId()));

        String sessionId = sessionInfo.getSessionId();
        ErrorDetails details = new ErrorDetails(
            msgStatus.message, msgStatus.code.toString(),
            Boolean.TRUE, null, null);
        logger.logEvent(new AuthCheckFailed(sessionId));
        logger.logEvent(new ErrorOccurred(
            null, ErrorType.identity, details, sessionId));

        // StatusCode ordinals: 95 and 96 end in a logout, 100 in profile reselection
        int ordinal = msgStatus.code.ordinal();
        // Any ordinal other than those three goes to the generic error-activity flow for the
        // status.
        if (ordinal != 95 && ordinal != 96) {
          if (ordinal != 100) {
            launchIO((Function<Continuation, Object>) cont -> ((SdkUiApi) clientContext.getSdkUi())
                .completeErrorActivityForStatusFlow(status, cont));
          } else {
            launchIO((Function<Continuation, Object>) cont -> ((SdkUiApi) clientContext.getSdkUi())
                .completeShowProfileGateFlow(
                    ProfileGateReason.checkAccessProfileReselectionRequired,
                    cont));
          }
        } else {
          userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.AUTH_CHECK_FAILED, null);
        }
      } else {
        // Reached only when the envelope holds neither a limit error nor an auth error.
        Logger.INSTANCE.logEvent(
            new AuthCheckSucceeded(sessionInfo.getSessionId()));
      }
    }
  }

  /**
   * Starts the suspending block on GlobalScope with the IO dispatcher and returns at once, without
   * waiting for it or handing back its Job.
   */
  public static void launchIO(Function block) {
    BuildersKt.launch(
        GlobalScope.INSTANCE,
        Dispatchers.getIO(),
        CoroutineStart.DEFAULT,
        (scope, cont) -> block.apply(cont));
  }

  static String tokenKey;
  static String expiryKey;
  static String featureKey;
  static String errorTypeA;
  static String errorTypeB;
  static String errorTypeC;

  static {
    initKeys(false);
  }

  /**
   * With flag set it first runs itself with false and then assigns again; either way all six
   * strings end freshly decoded, and the static block runs it before the constructor reads
   * featureKey.
   */
  public static void initKeys(boolean flag) {
    if (flag) {
      initKeys(false);
    }
    tokenKey = StringDecoder.decode("");
    expiryKey = StringDecoder.decode("");
    featureKey = StringDecoder.decode("");
    errorTypeA = StringDecoder.decode("");
    errorTypeB = StringDecoder.decode("");
    errorTypeC = StringDecoder.decode("");
  }

  public AuthCheckHandler(AgentProvider agentProvider,
      PlatformClientContext clientContext,
      NullableLongAdapter limitStore,
      Strings sessionInfo,
      AuthStore tokenStore) {
    this.clientContext = clientContext;
    this.context = clientContext.getContext();
    this.userAgent = (UserAgent) ((AgentRegistry) agentProvider)
        .getAgent(UserAgent.class);
    this.limitStore = limitStore;
    this.featureEnabled = PreferenceUtils.getBoolean2(context, featureKey);
    this.sessionInfo = sessionInfo;
    this.tokenStore = tokenStore;
  }
}
