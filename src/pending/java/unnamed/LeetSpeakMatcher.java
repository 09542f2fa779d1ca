package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LeetSpeakMatcher extends AbstractMatcher {
  public final Map substitutions;
  /**
   * Shared static table in which one character can serve several letters: '1' and '|' appear under
   * both 'i' and 'l', and '7' under both 'l' and 't'.
   */
  public static final HashMap LEET_SUBSTITUTIONS;

  static {
    // letter -> characters that may stand in for it
    Map table = new HashMap();
    table.put('a' , new Character[]{'4', '@'});
    table.put('b' , new Character[]{'8'});
    table.put('c' , new Character[]{'(', '{', '[', '<'});
    table.put('e' , new Character[]{'3'});
    table.put('g' , new Character[]{'6', '9'});
    table.put('i' , new Character[]{'1', '!', '|'});
    table.put('l' , new Character[]{'1', '|', '7'});
    table.put('o' , new Character[]{'0'});
    table.put('s' , new Character[]{'$', '5'});
    table.put('t' , new Character[]{'+', '7'});
    table.put('x' , new Character[]{'%'});
    table.put('z' , new Character[]{'2'});
    LEET_SUBSTITUTIONS = (HashMap) table;
  }

  /**
   * A null argument becomes an empty map, so MatchSearcher is always given a non-null map.
   */
  public LeetSpeakMatcher(@Nullable Map substitutions) {
    Map map = substitutions;
    if (substitutions == null) {
      map = new HashMap();
    }

    this.substitutions = map;
  }

  @Override
  @NotNull
  public final ArrayList findMatches(@NotNull String input) {
    ArrayList finalResults = new ArrayList();
    HashMap allChars = new HashMap();

    // Used as a set, so repeated characters collapse into one key.
    for(char c : input.toCharArray()) {
      allChars.put(c, true);
    }

    HashMap relevantSubstitutions = new HashMap();

    Iterator iterator = ((Set) LEET_SUBSTITUTIONS.entrySet()).iterator();

    while(iterator.hasNext()) {
      Entry entry = (Entry) iterator.next();
      Character letter = (Character) entry.getKey();
      Character[] candidates = (Character[]) entry.getValue();
      ArrayList present = new ArrayList();

      for(Character candidate : candidates) {
        if (allChars.containsKey(candidate)) {
          present.add(candidate);
        }
      }

      // Letters with no candidates are left out, so they add nothing to the combinations.
      if (present.size() > 0) {
        relevantSubstitutions.put(letter, present.toArray(new Character[0]));
      }
    }

    DiskCache combinationSource = new DiskCache((Map) relevantSubstitutions);
    combinationSource.generateCombinations((Character[]) relevantSubstitutions.keySet().toArray(new Character[0]));
    ArrayList allMappings = new ArrayList();

    for(Object combination : (ArrayList) combinationSource.combinations) {
      HashMap mapping = new HashMap();

      for(Object pairObject : (ArrayList) combination) {
        Character[] pair = (Character[]) pairObject;
        mapping.put(pair[0], pair[1]);
      }

      allMappings.add(mapping);
    }

    iterator = ((ArrayList) allMappings).iterator();

    while(iterator.hasNext()) {
      Map mapping = (Map) iterator.next();
      // The first empty mapping ends the loop, and no later mapping is tried.
      if (mapping.isEmpty()) {
        break;
      }

      ArrayList substitutedChars = new ArrayList();

      Character character;
      for(char inputChar : input.toCharArray()) {
        character = inputChar;
        if (mapping.containsKey(character)) {
          character = (Character) mapping.get(character);
        }

        substitutedChars.add(character);
      }

      String substituted = "";

      for(char substitutedChar : (ArrayList<Character>) substitutedChars) {
        substituted = HashMix.newBuilder(substituted).append(String.valueOf(substitutedChar)).toString();
      }

      ArrayList matchesInSubstituted = (new MatchSearcher(this.substitutions, 0)).findMatches(substituted);

      for(SessionConfig match : (ArrayList<SessionConfig>) matchesInSubstituted) {
        int start = match.width;
        String matchedWord = match.subtitle;
        int end = match.height;
        // end is inclusive, so start 0 and end 3 take four characters of the original input.
        String token = input.substring(start, end + 1);
        // For a matched word "pass", the slice "p4ss" differs and is kept, while a plain "pass"
        // equals it after lowercasing and is skipped.
        if (!token.toLowerCase().equals(matchedWord)) {
          Map actualSubstitutions = new HashMap();

          for(Entry substitution : ((Set<Entry>) (mapping.entrySet()))) {
            Character key = (Character) substitution.getKey();
            Character val = (Character) substitution.getValue();
            // Records only mapping entries whose key character occurs in this slice.
            if (token.indexOf(key.charValue()) != -1) {
              actualSubstitutions.put(key, val);
            }
          }

          ArrayList descriptions = new ArrayList();

          for(Entry substitution : ((Set<Entry>) (actualSubstitutions.entrySet()))) {
            Character key = (Character) substitution.getKey();
            Character val = (Character) substitution.getValue();
            descriptions.add(key + " -> " + val);
          }

          Arrays.toString(descriptions.toArray(new String[0]));

          int builderStart = match.width;
          int priority = match.priority;
          String tag = match.tag;
          boolean enabled = match.enabled;
          MatchBuilder builder = new MatchBuilder(DictionaryType.Dictionary, builderStart, end, token);
          builder.subtitle = matchedWord;
          builder.priority = priority;
          builder.tag = tag;
          builder.enabled = enabled;
          builder.substitutions = actualSubstitutions;
          builder.leet = true;
          finalResults.add(new SessionConfig(builder));
        }
      }
    }

    ArrayList filtered = new ArrayList();

    for(Object candidate : (ArrayList) finalResults) {
      // Drops results whose title is empty or a single character.
      if (((SessionConfig) candidate).title.length() > 1) {
        filtered.add(candidate);
      }
    }

    sortMatches(filtered);
    return (ArrayList) filtered;
  }
}
