/*
 * Waits for an MSL request's future and turns MSL error replies into session actions and
 * exceptions. Any other reply stream is read in full into a RawResponse together with the HTTP
 * headers found for it. The subclasses in this package build the PendingRequest and call execute.
 */
package app.http;

import app.msl.core.MslSessionBase;
import app.msl.core.PendingRequest;
import app.msl.response.MslErrorMessage;
import app.msl.response.ResponseMessage;
import app.msl.response.ResponseResult;
import app.msl.response.ResponseStream;
import app.session.state.LogoutAction;
import app.session.state.RetryOrFailAction;
import app.session.state.SessionStateLogAction;
import app.session.state.SessionAction;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Base class for MSL response operations.
 */
public abstract class ResponseExecutor {

   /**
    * The MSL session whose stores, control and context the subclasses use; error actions receive
    * it too.
    */
   public final MslSessionBase session;

   static {
      ResponseExecutor.initStrings(false);
   }

   public static void initStrings(boolean condition) {
      if (condition) initStrings(false);
      ResponseExecutor.missingResultMessage = StringDecoder.decodeString("");
   }

   static String missingResultMessage;
   /**
    * Blocks on the future. A null result becomes IllegalStateException. An ExecutionException is
    * unwrapped: an MslException or RuntimeException cause is rethrown as it is, and any other
    * cause is wrapped in RuntimeException. An InterruptedException is also wrapped in
    * RuntimeException.
    */
   public final RawResponse execute(PendingRequest pending) throws MslException {
      Future<ResponseResult> future = pending.future;
      ResponseStream stream;

      try {
         ResponseResult result = future.get();
         if (result == null) {
            throw new IllegalStateException(ResponseExecutor.missingResultMessage);
         }
         stream = result.stream;
      } catch(ExecutionException ex) {
         Objects.toString(pending.request);
         Throwable cause = ex.getCause();
         if (cause instanceof MslException) {
            throw (MslException) cause;
         } else if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
         } else {
            throw new RuntimeException(cause);
         }
      } catch(InterruptedException ex) {
         throw new RuntimeException(ex);
      }

      Objects.toString(pending.request);
      ResponseMessage msg = stream.message;
      MslErrorMessage error = (msg instanceof MslErrorMessage) ? (MslErrorMessage) msg : null;
      // Codes 106046, 106030 and 204055 each run their matching session action before
      // MslErrorException is thrown; any other code throws without an action. For example, 106030
      // runs LogoutAction and then throws.
      if (error != null) {
         MslSessionBase ctx = session;
         ctx.getClass();
         error.errorType.name();
         error.errorType.getCode();
         SessionAction stateAction = null;
         int errorCode = error.errorCode;
         if (errorCode == 106046) {
            stateAction = new RetryOrFailAction(error, ctx);
         } else if (errorCode == 106030) {
            stateAction = new LogoutAction(error, ctx);
         } else if (errorCode == 204055) {
            stateAction = new SessionStateLogAction(error, ctx);
         }
         if (stateAction != null) {
            stateAction.execute();
         }
         throw new MslErrorException(error);
      }
      // Reads in 16384-byte chunks until read returns -1. An IOException becomes
      // UncheckedIOException.
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buffer = new byte[16384];
      int n;
      try {
         while ((n = stream.read(buffer, 0, buffer.length)) != -1) {
            bos.write(buffer, 0, n);
         }
      } catch(java.io.IOException ex) {
         throw new java.io.UncheckedIOException(ex);
      }
      byte[] body = bos.toByteArray();
      int is;
      HttpRequest2 request = pending.request;
      if (stream.inputStream != null) {
         stream.inputStream.hashCode();
      }
      is = stream.inputStream != null ? stream.inputStream.hashCode() : 0;
      Map headers = request.getResponseHeaders(is);
      return new RawResponse(body, headers);
   }

   public ResponseExecutor(final MslSessionBase session) {
      this.session = session;
   }

}
