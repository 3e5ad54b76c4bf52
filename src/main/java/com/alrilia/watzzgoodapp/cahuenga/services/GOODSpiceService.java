/*
 * Configures the RoboSpice service that runs GOODSpiceRequest calls. It lowers RoboSpice logging,
 * sizes the worker pool from the CPU count, and supplies a RestTemplate with added converters that
 * read JSON using a fixed GMT date format and that write forms and strings.
 */
package com.alrilia.watzzgoodapp.cahuenga.services;

import android.annotation.SuppressLint;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.octo.android.robospice.Jackson2SpringAndroidSpiceService;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.springframework.http.converter.FormHttpMessageConverter;
import roboguice.util.temp.Ln;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;
import org.springframework.http.converter.StringHttpMessageConverter;

public class GOODSpiceService extends Jackson2SpringAndroidSpiceService
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Only errors are logged.
        Ln.getConfig().setLoggingLevel(Log.ERROR);
    }

    @Override
    public int getThreadCount()
    {
        // For example, 4 cores give round(6.0) = 6 threads, and 1 core gives round(1.5) = 2.
        return Math.round((Runtime.getRuntime().availableProcessors() * 1.5f));
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public RestTemplate createRestTemplate()
    {
        final RestTemplate restTemplate = new RestTemplate();

        // Forces Jackson to use our date format.
        ObjectMapper objectMapper = new ObjectMapper();
        // This uses the same pattern and zone that GOODSpiceRequest uses for the json field, so
        // dates read from replies match dates sent.
        SimpleDateFormat df = new SimpleDateFormat("M-d-yyyy HH:mm");
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        objectMapper.setDateFormat(df);

        MappingJackson2HttpMessageConverter jacksonHttpMessageConverter = new MappingJackson2HttpMessageConverter();
        FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
        StringHttpMessageConverter stringHttpMessageConverter = new StringHttpMessageConverter();

        jacksonHttpMessageConverter.setObjectMapper(objectMapper);

        // The new converters are appended after the template's defaults, and Spring uses the first
        // converter that can handle a type, so a default converter can still win for a type both
        // support.
        List converters = restTemplate.getMessageConverters();
        converters.add(jacksonHttpMessageConverter);
        converters.add(formHttpMessageConverter);
        converters.add(stringHttpMessageConverter);

        restTemplate.setMessageConverters(converters);

        return restTemplate;
    }
}
