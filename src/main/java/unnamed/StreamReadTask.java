/*
 * Task run in the streaming call's context that either passes received headers to the call's
 * listener (kind 0) or drains queued messages from an Event and delivers each one parsed (kind 1).
 * Both paths check state.cancelStatus first. When the listener throws, they store an ERROR status
 * there and cancel the stream, so later tasks for the same call skip delivery.
 */
package unnamed;

import java.io.InputStream;
import java.util.logging.Logger;

public final class StreamReadTask extends ContextTask {
   public final byte kind;
   public final RingerController state;
   public final Object source;

   public StreamReadTask(RingerController state, Metadata headers) {
      super(((StreamingCall)state.call).context, (byte)2);
      this.kind = (byte)0;
      this.state = state;
      this.source = headers;
   }

   public StreamReadTask(RingerController state, Event producer) {
      super(((StreamingCall)state.call).context, (byte)2);
      this.kind = (byte)1;
      this.state = state;
      this.source = producer;
   }

   @Override
   public void run() {
      switch(this.kind) {
      case 0: {
         RingerController state = this.state;
         TaskTracer.traceTask();

         try {
            TaskTracer.linkIn();
            TaskTracer.scope.getClass();
            if ((Status2)state.cancelStatus == null) {
               try {
                  ((ClientStreamListener)state.listener).onHeaders((Metadata)this.source);
               } catch (Throwable error) {
                  Status2 status = Status2.ERROR.withCause(error).withDescription("Failed to read headers");
                  // The status is stored before the stream is cancelled, so any later task already
                  // sees the call as cancelled.
                  state.cancelStatus = status;
                  ((StreamingCall)state.call).stream.cancel(status);
               }
            }
         } catch (Throwable error) {
            try {
               TaskTracer.scope.getClass();
            } catch (Throwable closeError) {
               // A failure in the scope step while handling an error is attached as suppressed, so
               // the original error is the one rethrown.
               error.addSuppressed(closeError);
            }
            throw error;
         }

         TaskTracer.scope.getClass();
         return;
      }
      default: {
         TaskTracer.traceTask();
         Defaults2 scope;

         try {
            TaskTracer.linkIn();
            scope = TaskTracer.scope;
            scope.getClass();
            this.readMessages();
         } catch (Throwable error) {
            try {
               TaskTracer.scope.getClass();
            } catch (Throwable closeError) {
               error.addSuppressed(closeError);
            }
            throw error;
         }

         scope.getClass();
         return;
      }
      }
   }

   public void readMessages() {
      Event producer = (Event)this.source;
      RingerController state = this.state;
      StreamingCall call = (StreamingCall)state.call;
      if ((Status2)state.cancelStatus != null) {
         Logger logger = ThreadNameFactory.logger;

         // Already cancelled: just discard the pending messages.
         while(true) {
            InputStream message = producer.next();
            if (message == null) {
               return;
            }

            ThreadNameFactory.closeQuietly(message);
         }
      }

      try {
         while(true) {
            InputStream message = producer.next();
            if (message == null) {
               return;
            }

            // Each message is parsed by the call's marshaller and delivered in queue order; if
            // either step throws, that message is closed quietly before the error reaches the
            // outer handler.
            try {
               ((ClientStreamListener)state.listener).onMessage(call.marshaller.parse(message));
            } catch (Throwable error) {
               ThreadNameFactory.closeQuietly(message);
               throw error;
            }

            // A failure from close also reaches the outer handler and is treated like a delivery
            // failure.
            message.close();
         }
      } catch (Throwable error) {
         Logger logger = ThreadNameFactory.logger;

         // After a failure the rest of the queue is still drained and closed until next returns
         // null, and then the call is cancelled with a read-failure status.
         while(true) {
            InputStream message = producer.next();
            if (message == null) {
               break;
            }

            ThreadNameFactory.closeQuietly(message);
         }

         Status2 status = Status2.ERROR.withCause(error).withDescription("Failed to read message.");
         state.cancelStatus = status;
         call.stream.cancel(status);
      }
   }
}
