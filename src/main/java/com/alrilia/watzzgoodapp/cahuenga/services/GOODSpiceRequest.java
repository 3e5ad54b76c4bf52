/*
 * Describes one POST call to the app's API for RoboSpice. The constructors choose which of
 * parameters, a JSON body, an access token and a picture stream are sent. loadDataFromNetwork then
 * builds the URL and a form body from them, posts it, and converts the reply to the result class.
 * Every request also carries the last known lat and lng from the login session, or 0 and 0 when
 * there is no session. Without a picture the body is URL-encoded form data; with one it is
 * multipart.
 */
package com.alrilia.watzzgoodapp.cahuenga.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

import unnamed.AppUtils;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.LinkedMultiValueMap;
import unnamed.LoginSession;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

public class GOODSpiceRequest<RESULT> extends SpringAndroidSpiceRequest<RESULT>
{
    private final Context context;
    /**
     * This is handed to postForObject, so the reply is converted to this type by the rest
     * template's converters.
     */
    private final Class<RESULT> resultClass;
    private String endpoint;
    private Map<String, String> parameters = null;
    private Object jsonBody = null;
    private String accessToken = null;
    /**
     * The stream is read fully, once, when the entity is built; no constructor takes both a
     * picture and a JSON body.
     */
    private InputStream picture = null;

    /**
     * Fields a constructor leaves unset stay null and are left out of the body. A String passed as
     * the fourth argument selects the access-token constructor below, because that is the more
     * specific overload; a JSON body that is itself a String needs a cast to Object.
     */
    public GOODSpiceRequest(final Context context, final Class<RESULT> resultClass, final String endpoint, final Object jsonBody)
    {
        super(resultClass);
        this.context = context;
        this.resultClass = resultClass;
        this.endpoint = endpoint;
        this.jsonBody = jsonBody;
    }

    public GOODSpiceRequest(final Context context, final Class<RESULT> resultClass, final String endpoint, final String accessToken)
    {
        super(resultClass);
        this.context = context;
        this.resultClass = resultClass;
        this.endpoint = endpoint;
        this.accessToken = accessToken;
    }

    public GOODSpiceRequest(final Context context, final Class<RESULT> resultClass, final String endpoint, final String accessToken, final Object jsonBody)
    {
        super(resultClass);
        this.context = context;
        this.resultClass = resultClass;
        this.endpoint = endpoint;
        this.accessToken = accessToken;
        this.jsonBody = jsonBody;
    }

    public GOODSpiceRequest(final Context context, final Class<RESULT> resultClass, final String endpoint, final String accessToken, final Map<String, String> parameters)
    {
        super(resultClass);
        this.context = context;
        this.resultClass = resultClass;
        this.endpoint = endpoint;
        this.parameters = parameters;
        this.accessToken = accessToken;
    }

    public GOODSpiceRequest(final Context context, final Class<RESULT> resultClass, final String endpoint, final String accessToken, final Map<String, String> parameters, final Object jsonBody)
    {
        super(resultClass);
        this.context = context;
        this.resultClass = resultClass;
        this.endpoint = endpoint;
        this.parameters = parameters;
        this.jsonBody = jsonBody;
        this.accessToken = accessToken;
    }

    public GOODSpiceRequest(final Context context, final Class<RESULT> resultClass, final String endpoint, final Map<String, String> parameters)
    {
        super(resultClass);
        this.context = context;
        this.resultClass = resultClass;
        this.endpoint = endpoint;
        this.parameters = parameters;
    }

    public GOODSpiceRequest(final Context context, final Class<RESULT> resultClass, final String endpoint, final Map<String, String> parameters, final Object jsonBody)
    {
        super(resultClass);
        this.context = context;
        this.resultClass = resultClass;
        this.endpoint = endpoint;
        this.parameters = parameters;
        this.jsonBody = jsonBody;
    }

    public GOODSpiceRequest(final Context context, final Class<RESULT> resultClass, final String endpoint, final String accessToken, final Map<String, String> parameters, final InputStream picture)
    {
        super(resultClass);
        this.context = context;
        this.resultClass = resultClass;
        this.endpoint = endpoint;
        this.picture = picture;
        this.parameters = parameters;
        this.accessToken = accessToken;
    }

    public Map<String, String> getParameters()
    {
        return parameters;
    }

    /**
     * A change only takes effect if it is made before loadDataFromNetwork builds the entity.
     */
    public void setParameters(Map<String, String> parameters)
    {
        this.parameters = parameters;
    }

    @SuppressLint("SimpleDateFormat")
    private HttpEntity<MultiValueMap<String, Object>> buildRequestEntity()
    {
        // Forces Jackson to use our date format.
        ObjectMapper objectMapper = new ObjectMapper();
        // This mapper is only used for the json field. It writes the month and day without leading
        // zeros, a four-digit year and 24-hour time, in GMT.
        SimpleDateFormat df = new SimpleDateFormat("M-d-yyyy HH:mm");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        objectMapper.setDateFormat(df);

        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setUserAgent(AppUtils.getUserAgent());

        if (picture != null)
        {
            requestHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);
        }
        else
        {
            requestHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        }

        // add appends rather than replaces, so a caller parameter named lat, lng or accesstoken is
        // sent next to the values added below.
        MultiValueMap<String, Object> requestParameters = new LinkedMultiValueMap<String, Object>();

        // Add parameters defined by this class' creator(s).
        if (parameters != null)
        {
            for (Map.Entry<String, String> entry : parameters.entrySet())
            {
                requestParameters.add(entry.getKey(), entry.getValue());
            }
        }

        // These are the values sent when no login session is stored.
        String latitude = "0";
        String longitude = "0";

        LoginSession loginSession = LoginSession.loadSession(context);
        if(loginSession != null)
        {
            latitude = String.valueOf(loginSession.getLatitude());
            longitude = String.valueOf(loginSession.getLongitude());
        }
        requestParameters.add("lat", latitude);
        requestParameters.add("lng", longitude);

        // Only one of json or picture is added, and jsonBody is checked first.
        if (jsonBody != null)
        {
            try
            {
                // A serialization failure fails the request instead of sending it without the
                // json field.
                requestParameters.add("json", objectMapper.writeValueAsString(jsonBody));
            }
            catch (Exception ex)
            {
                // Failed to serialize the `jsonBody` class' instance into JSON.
                throw new IllegalArgumentException(ex);
            }
        }
        else if(picture != null)
        {
            // If reading or adding the picture fails, the error is swallowed and the request is
            // still sent without a picture part.
            try
            {
                // Read the whole stream into memory.
                byte[] imageBytes;
                // The whole image is held in memory, and FileCopyUtils closes the stream when
                // done.
                imageBytes = FileCopyUtils.copyToByteArray(picture);

                // Overriding getFilename makes the form converter send this part as a file named
                // picture.jpg; a plain ByteArrayResource has no filename.
                requestParameters.add("picture", new ByteArrayResource(imageBytes) {
                    @Override
                    public String getFilename()
                    {
                        return "picture.jpg";
                    }
                });
            }
            catch (Exception ex)
            {
                // Failed to add picture

            }

        }

        if(accessToken != null)
        {
            // The token travels as a form field, not as a header.
            requestParameters.add("accesstoken", accessToken);
        }

        return new HttpEntity<MultiValueMap<String, Object>>(requestParameters, requestHeaders);
    }

    @Override
    public RESULT loadDataFromNetwork()
    {
        final RestTemplate restTemplate = getRestTemplate();
        // The endpoint is appended as-is to the base URL, so it must not start with a slash. The base
        // URL is the setting api.base.url (a system property) and ends with a slash.
        final Uri.Builder endpointBuilder = Uri.parse(System.getProperty("api.base.url", "https://api-host.example/v1/") + endpoint).buildUpon();
        // The body is built when the request runs, so the session location and the current
        // parameter map are read at that point, not at construction.
        final HttpEntity<MultiValueMap<String, Object>> entity = buildRequestEntity();

        try
        {

            // Any exception is rethrown unchanged, including the one the rest template raises for
            // an HTTP error status, and the listener then gets it as a failure.
            return restTemplate.postForObject(endpointBuilder.build().toString(),
                    entity, resultClass);
        }
        catch(Exception e)
        {
            throw e;
        }
    }
}
