/*
 * Sends one HTML email by POSTing a JSON body over HttpURLConnection. It returns the response
 * text, or the exception, as a boxed Result-style value. The coroutine runtime calls invoke, which
 * uses create to build a fresh copy with the same five strings and variant, then runs
 * invokeSuspend on that copy with Unit. invokeSuspend picks a branch by state: branches 0 to 2
 * make the request inline, and any other value goes to sendEmail. Every branch needs a non-null
 * recipient and token, and returns a failure without touching the network if either is missing.
 * Nothing suspends, so the HTTP exchange blocks whichever thread runs the body.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.io.TextStreamsKt;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineScope;

// One class for four coroutine variants; the state byte selects which one runs.
public final class EmailSendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set at construction and copied unchanged by create for 0, 1 and 2. create turns any other
     * value into 3.
     */
    public final byte state;
    /**
     * None of the five strings is ever reassigned. toAddress and apiToken are the only ones
     * checked for null; subject, htmlBody and fromAddress go into the JSON as given.
     */
    public final String toAddress;
    /**
     * Sent verbatim as the whole Authorization header value, with no prefix added by this code.
     */
    public final String apiToken;
    public final String subject;
    public final String htmlBody;
    public final String fromAddress;

    public EmailSendCoroutine(String toAddress, String apiToken, String subject, String htmlBody, String fromAddress, Continuation continuation, byte state) {
        // Arity 2 matches Function2: invoke receives the scope and the completion continuation.
        super(2, continuation);
        this.state = state;
        this.toAddress = toAddress;
        this.apiToken = apiToken;
        this.subject = subject;
        this.htmlBody = htmlBody;
        this.fromAddress = fromAddress;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        byte variant = this.state;
        Unit unit = Unit.INSTANCE;
        Continuation continuation = (Continuation) completion;
        switch (variant) {
            case 0:
                // invokeSuspend runs on the new copy bound to the completion, not on this object.
                // This object is never changed, so the same lambda can be invoked again. All four
                // cases make the same call.
                return ((EmailSendCoroutine) create((CoroutineScope) scope, continuation)).invokeSuspend(unit);
            case 1:
                return ((EmailSendCoroutine) create((CoroutineScope) scope, continuation)).invokeSuspend(unit);
            case 2:
                return ((EmailSendCoroutine) create((CoroutineScope) scope, continuation)).invokeSuspend(unit);
            default:
                return ((EmailSendCoroutine) create((CoroutineScope) scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.state) {
            case 0:
                return new EmailSendCoroutine(this.toAddress, this.apiToken, this.subject, this.htmlBody, this.fromAddress, continuation, (byte) 0);
            case 1:
                return new EmailSendCoroutine(this.toAddress, this.apiToken, this.subject, this.htmlBody, this.fromAddress, continuation, (byte) 1);
            case 2:
                return new EmailSendCoroutine(this.toAddress, this.apiToken, this.subject, this.htmlBody, this.fromAddress, continuation, (byte) 2);
            default:
                // Any state other than 0, 1 or 2 becomes 3, so the copy ends up in sendEmail.
                return new EmailSendCoroutine(this.toAddress, this.apiToken, this.subject, this.htmlBody, this.fromAddress, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.state) {
            case 0: {
                // Rethrows only if the incoming value is a failed result. With the Unit passed
                // from invoke it does nothing.
                ResultKt.throwOnFailure(obj);
                String to = this.toAddress;
                String token = this.apiToken;
                String mailSubject = this.subject;
                String mailBody = this.htmlBody;
                String from = this.fromAddress;
                Object result;
                // Only the recipient and the token are required. Missing either one skips all
                // network work and falls through to the failure below.
                if (to != null && token != null) {
                    HttpURLConnection connection = null;
                    try {
                        // The URL is built from whatever ServerConfig.url returns. If that URL
                        // does not open an HttpURLConnection, the cast throws ClassCastException,
                        // which the catch below turns into a failure.
                        URLConnection urlConnection = new URL(com.valdera.zero.data.ServerConfig.url("https://api.zeptomail.com/v1.1/email")).openConnection();
                        connection = (HttpURLConnection) urlConnection;
                        connection.setRequestMethod("POST");
                        // Without setDoOutput(true), the getOutputStream call below would fail, so
                        // no body could be sent.
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Authorization", token);
                        // Resulting shape:
                        // {"from":{"address":from},"to":[{"email_address":{"address":to,"name":"Recipient"}}],"subject":...,"htmlbody":...}.
                        // There is exactly one recipient.
                        JSONObject body = new JSONObject();
                        JSONObject sender = new JSONObject();
                        sender.put("address", from);
                        body.put("from", sender);
                        JSONArray recipients = new JSONArray();
                        JSONObject recipient = new JSONObject();
                        JSONObject emailAddress = new JSONObject();
                        emailAddress.put("address", to);
                        // Every message uses the same fixed display name, whatever the address.
                        emailAddress.put("name", "Recipient");
                        recipient.put("email_address", emailAddress);
                        recipients.put(recipient);
                        body.put("to", recipients);
                        body.put("subject", mailSubject);
                        body.put("htmlbody", mailBody);
                        // Opening the output stream connects to the server. DNS or connection
                        // errors surface here as IOException and end up in the catch below.
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            String json = body.toString();
                            // Encoded as UTF-8, so non-ASCII characters in the subject or body go
                            // out as UTF-8 bytes rather than in the platform default charset.
                            byte[] bytes = json.getBytes(Charsets.UTF_8);
                            outputStream.write(bytes);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(outputStream, th);
                            }
                        }
                        outputStream.close();
                        // Reading the status finishes sending the request and waits for the reply.
                        int responseCode = connection.getResponseCode();
                        // A status from 200 to 299 reads the normal stream; anything else reads
                        // the error stream. For example, 202 reads the input stream and 400 reads
                        // the error stream. Both bodies become the plain result string, so callers
                        // must inspect the text to tell an API error from success.
                        BufferedReader reader = (200 > responseCode || responseCode >= 300) ? new BufferedReader(new InputStreamReader(connection.getErrorStream())) : new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        try {
                            // Joins all lines with "\n" and no prefix or suffix. The limit -1
                            // means nothing is truncated, so "..." is never used. Example: lines
                            // "{" and "}" give "{\n}"; a trailing line break is dropped.
                            result = SequencesKt.joinToString(TextStreamsKt.lineSequence(reader), "\n", "", "", -1, "...", null);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(reader, th);
                            }
                        }
                        reader.close();
                    } catch (Exception e) {
                        // Any Exception from building the URL through reading the reply becomes a
                        // Result.Failure holding it. Errors that are not Exceptions still
                        // propagate.
                        result = new Result.Failure(e);
                    } finally {
                        if (connection != null) {
                            // The connection is null here only if openConnection or the cast
                            // threw, and then there is nothing to disconnect.
                            connection.disconnect();
                        }
                    }
                    // No suspension point is reached, so the value is returned directly instead of
                    // a suspension marker.
                    return ResultBoxes.box(result);
                }
                // Reached only when the recipient or token is null, so no connection was ever
                // opened.
                result = new Result.Failure(new Exception("Could not fetch version info."));
                return ResultBoxes.box(result);
            }
            case 1: {
                // Variant 1 has the same guard, request and reply handling as variant 0. Only the
                // missing-parameter message differs.
                ResultKt.throwOnFailure(obj);
                String to = this.toAddress;
                String token = this.apiToken;
                String mailSubject = this.subject;
                String mailBody = this.htmlBody;
                String from = this.fromAddress;
                Object result;
                if (to != null && token != null) {
                    HttpURLConnection connection = null;
                    try {
                        URLConnection urlConnection = new URL(com.valdera.zero.data.ServerConfig.url("https://api.zeptomail.com/v1.1/email")).openConnection();
                        connection = (HttpURLConnection) urlConnection;
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Authorization", token);
                        JSONObject body = new JSONObject();
                        JSONObject sender = new JSONObject();
                        sender.put("address", from);
                        body.put("from", sender);
                        JSONArray recipients = new JSONArray();
                        JSONObject recipient = new JSONObject();
                        JSONObject emailAddress = new JSONObject();
                        emailAddress.put("address", to);
                        emailAddress.put("name", "Recipient");
                        recipient.put("email_address", emailAddress);
                        recipients.put(recipient);
                        body.put("to", recipients);
                        body.put("subject", mailSubject);
                        body.put("htmlbody", mailBody);
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            String json = body.toString();
                            byte[] bytes = json.getBytes(Charsets.UTF_8);
                            outputStream.write(bytes);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(outputStream, th);
                            }
                        }
                        outputStream.close();
                        int responseCode = connection.getResponseCode();
                        BufferedReader reader = (200 > responseCode || responseCode >= 300) ? new BufferedReader(new InputStreamReader(connection.getErrorStream())) : new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        try {
                            result = SequencesKt.joinToString(TextStreamsKt.lineSequence(reader), "\n", "", "", -1, "...", null);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(reader, th);
                            }
                        }
                        reader.close();
                    } catch (Exception e) {
                        result = new Result.Failure(e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    return ResultBoxes.box(result);
                }
                // The failure text here is the one thing that separates variant 1 from variant 0.
                result = new Result.Failure(new Exception("Missing parameters"));
                return ResultBoxes.box(result);
            }
            case 2: {
                ResultKt.throwOnFailure(obj);
                String to = this.toAddress;
                String token = this.apiToken;
                String mailSubject = this.subject;
                String mailBody = this.htmlBody;
                String from = this.fromAddress;
                Object result;
                // Declared before the null check, so on the missing-parameter path it stays null
                // and no connection exists.
                HttpURLConnection connection = null;
                if (to != null && token != null) {
                    try {
                        URLConnection urlConnection = new URL(com.valdera.zero.data.ServerConfig.url("https://api.zeptomail.com/v1.1/email")).openConnection();
                        connection = (HttpURLConnection) urlConnection;
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept", "application/json");
                        connection.setRequestProperty("Authorization", token);
                        JSONObject body = new JSONObject();
                        JSONObject sender = new JSONObject();
                        sender.put("address", from);
                        body.put("from", sender);
                        JSONArray recipients = new JSONArray();
                        JSONObject recipient = new JSONObject();
                        JSONObject emailAddress = new JSONObject();
                        emailAddress.put("address", to);
                        emailAddress.put("name", "Recipient");
                        recipient.put("email_address", emailAddress);
                        recipients.put(recipient);
                        body.put("to", recipients);
                        body.put("subject", mailSubject);
                        body.put("htmlbody", mailBody);
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            String json = body.toString();
                            byte[] bytes = json.getBytes(Charsets.UTF_8);
                            outputStream.write(bytes);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(outputStream, th);
                            }
                        }
                        outputStream.close();
                        int responseCode = connection.getResponseCode();
                        BufferedReader reader = (200 > responseCode || responseCode >= 300) ? new BufferedReader(new InputStreamReader(connection.getErrorStream())) : new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        try {
                            result = SequencesKt.joinToString(TextStreamsKt.lineSequence(reader), "\n", "", "", -1, "...", null);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(reader, th);
                            }
                        }
                        reader.close();
                    } catch (Exception e) {
                        result = new Result.Failure(e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                } else {
                    // Unlike variants 0 and 1, this branch does not return early; both paths meet
                    // at the single return below.
                    result = new Result.Failure(new Exception("Could not fetch version info."));
                }
                return ResultBoxes.box(result);
            }
            default:
                // Covers state 3 and any unexpected byte value.
                return sendEmail(obj);
        }
    }

    // Posts the message to the ZeptoMail API and wraps the response text or the error in a Result.
    private final Object sendEmail(Object obj) {
        // Same precondition as the inline branches: a failed incoming result is rethrown before
        // any work starts.
        ResultKt.throwOnFailure(obj);
        String to = this.toAddress;
        // The null checks are nested rather than combined. A null recipient or a null token both
        // fall through to the failure at the end.
        if (to != null) {
            String token = this.apiToken;
            if (token != null) {
                Object result;
                HttpURLConnection connection = null;
                try {
                    URLConnection urlConnection = new URL(com.valdera.zero.data.ServerConfig.url("https://api.zeptomail.com/v1.1/email")).openConnection();
                    connection = (HttpURLConnection) urlConnection;
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    connection.setRequestProperty("Authorization", token);
                    JSONObject body = new JSONObject();
                    // The other three fields are read only once the request is being built; none
                    // of them is null-checked.
                    String mailSubject = this.subject;
                    String mailBody = this.htmlBody;
                    String from = this.fromAddress;
                    JSONObject sender = new JSONObject();
                    sender.put("address", from);
                    body.put("from", sender);
                    JSONArray recipients = new JSONArray();
                    JSONObject recipient = new JSONObject();
                    JSONObject emailAddress = new JSONObject();
                    emailAddress.put("address", to);
                    emailAddress.put("name", "Recipient");
                    recipient.put("email_address", emailAddress);
                    recipients.put(recipient);
                    body.put("to", recipients);
                    body.put("subject", mailSubject);
                    body.put("htmlbody", mailBody);
                    OutputStream outputStream = connection.getOutputStream();
                    try {
                        String json = body.toString();
                        byte[] bytes = json.getBytes(Charsets.UTF_8);
                        outputStream.write(bytes);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(outputStream, th);
                        }
                    }
                    outputStream.close();
                    int responseCode = connection.getResponseCode();
                    BufferedReader reader;
                    // The same 2xx test as the inline branches, written as a positive range check:
                    // 200 through 299 reads the input stream.
                    if (200 <= responseCode && responseCode < 300) {
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    } else {
                        reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    }
                    try {
                        result = SequencesKt.joinToString(TextStreamsKt.lineSequence(reader), "\n", "", "", -1, "...", null);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(reader, th);
                        }
                    }
                    // Reached only after the whole reply has been read into result.
                    reader.close();
                } catch (Exception e) {
                    result = new Result.Failure(e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // result is either the joined response text or a Result.Failure. Both are returned
                // wrapped and never thrown.
                return ResultBoxes.box(result);
            }
        }
        // Shared result for a missing recipient or token, created without any network access.
        Exception error = new Exception("Could not fetch version info.");
        Result.Failure failure = new Result.Failure(error);
        return ResultBoxes.box(failure);
    }
}
