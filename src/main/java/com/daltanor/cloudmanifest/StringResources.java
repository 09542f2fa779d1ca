/*
 * Looks up a string value by key in a list of StringResource entries, preferring the entry whose
 * language and region fit best. getKey narrows in stages. The first full match in list order wins
 * at once. Otherwise the key matches are filtered by language and then by region. At each stage a
 * single survivor is returned, and an empty stage falls back to the first entry of the previous
 * stage. An unknown key yields an empty string rather than null.
 */
package com.daltanor.cloudmanifest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class StringResources {
    private List<StringResource> resources;

    public String getKey(String keyToMatch) {
        Locale locale = Locale.getDefault();
        // Uses the device locale; the country is lowercased to line up with isMatchRegion, which
        // lowercases the stored country.
        return getKey(keyToMatch, locale.getLanguage(), locale.getCountry().toLowerCase());
    }

    public String getKey(String keyToMatch, String languageToMatch) {
        // A null region makes isMatchAll skip the region test.
        return getKey(keyToMatch, languageToMatch, null);
    }

    public String getKey(String keyToMatch, String languageToMatch, String regionToMatch) {
        ArrayList<StringResource> keyMatchList = new ArrayList<>();
        // The list must be non-null, because it is iterated directly.
        for (StringResource stringResource : this.resources) {
            if (stringResource.isMatchAll(keyToMatch, languageToMatch, regionToMatch)) {
                return stringResource.getValue();
            }
            if (stringResource.isMatchKey(keyToMatch)) {
                keyMatchList.add(stringResource);
            }
        }
        if (keyMatchList.isEmpty()) {
            return "";
        }
        // A single key match wins even when its language differs.
        if (keyMatchList.size() == 1) {
            return keyMatchList.get(0).getValue();
        }
        ArrayList<StringResource> languageMatchList = new ArrayList<>();
        Iterator<StringResource> it = keyMatchList.iterator();
        while (it.hasNext()) {
            StringResource stringResource2 = it.next();
            if (stringResource2.isMatchLanguage(languageToMatch)) {
                languageMatchList.add(stringResource2);
            }
        }
        // Example: entries greeting/en "Hi" and greeting/fr "Salut", queried with language "de".
        // There is no full match, there are two key matches and no language match, so "Hi" is
        // returned because it comes first.
        if (languageMatchList.isEmpty()) {
            return keyMatchList.get(0).getValue();
        }
        if (languageMatchList.size() == 1) {
            return languageMatchList.get(0).getValue();
        }
        ArrayList<StringResource> regionMatchList = new ArrayList<>();
        Iterator<StringResource> it2 = languageMatchList.iterator();
        while (it2.hasNext()) {
            StringResource stringResource3 = it2.next();
            if (stringResource3.isMatchRegion(languageToMatch)) {
                regionMatchList.add(stringResource3);
            }
        }
        if (regionMatchList.isEmpty()) {
            return languageMatchList.get(0).getValue();
        }
        if (regionMatchList.size() >= 1) {
            return regionMatchList.get(0).getValue();
        }
        return "";
    }

    public StringResources(List<StringResource> resources) {
        this.resources = resources;
    }

    public List<StringResource> getResources() {
        return this.resources;
    }
}
