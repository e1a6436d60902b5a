/*
 * Looks up the text for a key in the given locale from Spring's MessageSource, with no arguments
 * filled in. An unknown key makes MessageSource throw NoSuchMessageException.
 */
package com.melridor.util;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class MessageUtil {

    @Autowired
    private MessageSource messageSource;

    public String getMessage(String key, Locale locale) {
        return messageSource.getMessage(key, null, locale);
    }
}
