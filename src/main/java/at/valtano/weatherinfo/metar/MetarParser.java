/*
 * Parses one METAR report from a byte stream into a WeatherReport by recursive descent over tokens
 * from LexerTokenManager. parseReport reads the station and time, then optional groups in a fixed
 * order: wind, visibility, runways, weather, clouds, temperature, pressure, more runways, recent
 * weather and wind shear. After those it reads trend groups until end of input, and most groups go
 * to a helper that fills one part of the report. Lookahead is shared state: token is the last
 * consumed token, fetchNextKind peeks and caches the following kind in nextKind, and expect
 * consumes it. Each skipped optional branch stamps its slot in tokenGenerations with the current
 * generation, so a later mismatch in expect can list every kind that would have been accepted.
 */
package at.valtano.weatherinfo.metar;

import at.valtano.weatherinfo.text.TrendText;
import at.valtano.weatherinfo.text.WeatherReport;
import at.valtano.weatherinfo.report.parts.CloudReport;
import at.valtano.weatherinfo.report.parts.RunwayReport;
import at.valtano.weatherinfo.report.parts.Remark;
import at.valtano.weatherinfo.report.parts.WeatherCondition;
import at.valtano.weatherinfo.report.parts.WeatherDetails;
import at.valtano.weatherinfo.report.parts.Visibility;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class MetarParser implements MetarParserConstants {
  // token kinds 0..31 that may follow at each choice point
  private static int[] lookaheadMasks = {
   256, 512, 8192, 98304, 1879048192, 131072, 524288, 1048576, 98304, 134217728, 2097152,
   8388608, 16777216, 33554432, 67108864, 512, 8192, 1879048192, 131072, 4194304, 134217728, 262144, 131072,
   536870912, 1073741824, 1879048192, 98304, 16384, 8192, 1024, 4096
    };
  // token kinds 32.. that may follow at each choice point
  private static int[] lookaheadMasksHigh = new int[31];
  /**
   * Tokens are linked through next, so a token that fetchNextKind has already read ahead is reused
   * by expect rather than pulled from the lexer again.
   */
  public LexerTokenManager tokenManager;
  CharStream charStream;
  /**
   * token is the last consumed token and starts as an empty placeholder; nextToken is set only as
   * a side effect of fetchNextKind.
   */
  public MetarToken token, nextToken;
  /**
   * Holds the most recent one-element sequence built while collecting the kinds that were expected
   * at a failure.
   */
  private int[] expectedSequence;
  // generation at which each choice point was last passed without a match
  private final int[]  tokenGenerations;
  /**
   * Incremented on every successful expect, so a choice-point slot that equals generation was
   * passed at the current input position and not earlier.
   */
  private int generation;
  /**
   * Kind of the token after token, or -1 when not yet peeked; expect resets it so that every
   * choice point peeks again after a token is consumed.
   */
  private int nextKind;
  private List expectedSequenceList;
  /**
   * Holds the kind a failing expect wanted only long enough to mark it in the expected set; it is
   * -1 at all other times.
   */
  private int lookaheadKind;

  public MetarParser(InputStream stream) {
  this(stream, (byte) 0);
  }
  /**
   * Every slot starts at -1 so that none matches generation 0 before its choice point is passed;
   * an UnsupportedEncodingException from CharStream is rethrown unchecked.
   */
  private MetarParser(InputStream stream, byte ignored) {
    tokenGenerations = new int[31];
    expectedSequenceList = new ArrayList();
    lookaheadKind = -1;
    try { charStream = new CharStream(stream, (byte) 0); }
    catch(UnsupportedEncodingException e) { throw new RuntimeException(e); }
    tokenManager = new LexerTokenManager(charStream);
    token = new MetarToken();
    nextKind = -1;
    generation = 0;
    for (int i = 0; i < 31; i++) { tokenGenerations[i] = -1; }
  }

  /**
   * Consumes the next token if it has the expected kind; otherwise throws
   * with all token kinds that would have been accepted here.
   */
  private MetarToken expect(int expectedKind) throws ParseException{
    MetarToken previous = token;
    // Reuses a token already linked by fetchNextKind; otherwise pulls a new one and links it, so
    // the read-ahead chain stays intact.
    if (token.next == null) { token.next = tokenManager.getNextToken(); }
    token = token.next;
    // The cached peek belonged to the old position and must not be reused after advancing.
    nextKind = -1;
    if (token.kind == expectedKind) {
      // Advancing the generation makes every stamp left by earlier choice points stale, so only
      // choices skipped after this token will appear in a later error.
      generation++;
      return token;
    }
    // On a mismatch the position is restored, so the exception's token is the last good one and
    // the offending token is its next.
    token = previous;
    lookaheadKind = expectedKind;
    expectedSequenceList.clear();
    // The 35 flags cover kinds 0 to 34, the same range as tokenImage.
    boolean[] expectedKindMap = new boolean[35];
    // With expectedKind -1, which parseRunway and parseWeather pass to force an error, nothing is
    // marked here and only the stamped choice points contribute.
    if (lookaheadKind >= 0) { expectedKindMap[lookaheadKind] = true; lookaheadKind = -1; }
    for (int i = 0; i < 31; i++) {
      if (tokenGenerations[i] == generation) {
        // Bit j of the low mask marks kind j, and the same bit of the high mask marks kind j+32.
        for (int j = 0, mask = 1; j < 32; j++, mask <<= 1) {
          if ((lookaheadMasks[i] & mask) != 0) { expectedKindMap[j] = true; }
          if ((lookaheadMasksHigh[i] & mask) != 0) { expectedKindMap[j+32] = true; }
        }
      }
    }

    // Each expected kind becomes its own one-token sequence, listed in ascending kind order.
    for (int i = 0; i < 35; i++) {
      if (expectedKindMap[i]) {
        expectedSequence = new int[1];
        expectedSequence[0] = i;
        expectedSequenceList.add(expectedSequence);
      }
    }
    int[][] expectedSequences = new int[expectedSequenceList.size()][];
    for (int i = 0; i < expectedSequenceList.size(); i++) {
	      expectedSequences[i] = (int[])expectedSequenceList.get(i);
    }
    throw new ParseException(token, expectedSequences, tokenImage);
  }

  /**
   * Reads one or more cloud groups, each optionally followed by any number of cumulonimbus groups,
   * and returns at the first token that is neither.
   */
  private void parseClouds(CloudReport data) throws ParseException{
label_2:
    while (true) {
      String height = null;
      expect(17);
      String clouds = token.image;
      // Six characters are read as a three-letter amount plus a three-digit height; each layer is
      // stored under its whole group, so layers of the same amount are all kept.
      if(clouds.length() == 6){
    	  String amount = clouds.substring(0, 3);
    	  System.out.println("Clouds amount: "+amount);
    	  height = clouds.substring(3, 6);
    	  System.out.println("Clouds altitude: "+height);
    	  data.getCloudLayers().put(clouds, height);
      }else if(clouds.length() == 5 && clouds.contains("VV")){
    	  String amount = clouds.substring(0, 2);
    	  System.out.println("Clouds amount: "+amount);
    	  height = clouds.substring(2, 5);
    	  System.out.println("Clouds altitude: "+height);
    	  data.getCloudLayers().put(clouds, height);
      }else{
    	  System.out.println("Clouds: "+clouds);
          data.addLayer(clouds);
      }
      while (true) {
        int kind = nextKind;
        if (kind == -1) { kind = fetchNextKind(); }
        switch(kind) {
          case 18          :
            expect(18);
            String formation = token.image;
            System.out.println("Cumulonimbus  Formation: "+formation);
            // The formation is paired with the height of the cloud group just read, so it is null
            // after a group that had no parsable height.
            data.addCumulus(formation, height);
            continue;
          default:
            // Stamped only when no further cumulonimbus group follows, and before the check for
            // another cloud group.
            tokenGenerations[21] = generation;
        }
        kind = nextKind;
        if (kind == -1) { kind = fetchNextKind(); }
        switch(kind) {
          // Another cloud group restarts the outer loop; any other token ends the cloud section
          // without consuming it.
          case 17          : continue label_2;
          default:
            tokenGenerations[22] = generation;
            return;
        }
      }
    }
  }

  /**
   * Requires the WS keyword, then one or more wind-shear groups, each appended to the runway
   * report's list.
   */
  private void parseWindShear(RunwayReport data) throws ParseException{
    expect(21);
    while (true) {
      expect(22);
      String windShear = token.image;
      data.getWindShears().add(windShear);
      System.out.println("Wind Shear: "+windShear);
      int kind = nextKind;
      if (kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
        case 22          : continue;
        default:
          tokenGenerations[19] = generation;
          return;
      }
    }
  }

  private void parseRecentWeather(WeatherDetails data) throws ParseException{
label_5:
    do {
      expect(27);
      // Drops the first two characters of the group, so a four-character group keeps only its last
      // two.
      String weather = token.image.substring(2);
      data.getRecentWeather().add(weather);
      System.out.println("Recent Weather: "+weather);
      int kind = nextKind;
      if (kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
        // This break leaves only the switch, so the loop reads another group; break label_5 leaves
        // the loop.
        case 27          : break ;
        default:
          tokenGenerations[20] = generation;
          break label_5;
      }
    } while(true);
  }

  /**
   * The first three characters of the wind group are the direction and the rest is the speed, e.g.
   * 27015 gives 270 and 15; an optional gust and a required unit follow, then an optional variable
   * range.
   */
  private void parseWind(Visibility data) throws ParseException{
    expect(9);
    String wind = token.image;
    String windDir = wind.substring(0, 3);
    data.setWindDirection(windDir);
    System.out.println("Wind direction: "+windDir);
    String windSpeed = wind.substring(3);
    data.setWindSpeed(windSpeed);
    System.out.println("Wind speed: "+windSpeed);
    int kind = nextKind;
    if (kind == -1) { kind = fetchNextKind(); }
    switch (kind) {
      case 10 :
        expect(10);
        // The gust value is stored without the token's first character.
        String windGust = token.image.substring(1);
        data.setWindGust(windGust);
        System.out.println("Wind gust: "+windGust);
        break;
      default:
        tokenGenerations[29] = generation;
        break;
    }
    expect(11);
    String windUnit = token.image;
    data.setWindUnit(windUnit);
    System.out.println("WIND_UNIT " + windUnit);
    kind = nextKind;
    if (kind == -1) { kind = fetchNextKind(); }
    switch(kind) {
      case 12          :
        expect(12);
        // Splitting at V yields the from and to directions, e.g. 180V240 gives 180 and 240.
        String variable[] = token.image.split("V");
        data.setWindVariableFrom(variable[0]);
        data.setWindVariableTo(variable[1]);
        System.out.println("WIND_VAR " + token);
        break;
      default:
        tokenGenerations[30] = generation;
        break;
    }
  }

  // peeks at the kind of the following token without consuming it
  private int fetchNextKind(){
    // Either reuses the token already linked after token, or pulls one from the lexer and links it
    // so that expect later consumes that same token; either way the kind is cached in nextKind.
    return (nextKind = ((nextToken = token.next) == null) ? (token.next = tokenManager.getNextToken()).kind : nextToken.kind);
  }

  /**
   * Consumes one runway group of either form; only the detailed form is stored, without its last
   * character, and the average form is consumed and dropped.
   */
  private void parseRunway(RunwayReport data) throws ParseException{
    int kind = nextKind;
    if(kind == -1) { kind = fetchNextKind(); }
    switch(kind) {
      case 15          :
        expect(15);
        String runway = token.image.substring(0, token.image.length() - 1);
        data.setRunway(runway);
        System.out.println("Runway: "+runway);
        break;
      case 16          :
        expect(16);
        break;
      default:
        tokenGenerations[26] = generation;
        // Kind -1 never matches, so this call always throws the detailed ParseException; the
        // plain throw below is never reached.
        expect(-1);
        throw new ParseException();
    }
  }

  private void parseTemperature(WeatherDetails data) throws ParseException{
    expect(19);
    // Splits at / into temperature and dewpoint and turns each M into a minus sign, e.g. M05/M10
    // gives -05 and -10.
    String[] values = token.image.split("/");
    for(int i =0;i<values.length;i++){
    	if(values[i].contains("M")){
    		values[i] = values[i].replace('M', '-');
    	}
    }
    data.setTemperature(values[0]);
    System.out.println("Temperature: "+values[0]);
    data.setDewpoint(values[1]);
    System.out.println("Dewpoint: "+values[1]);
  }

  /**
   * Reads either an optional intensity followed by one or more weather groups, each passed to
   * WeatherDetails.parseWeather, or a single NSW token that is stored as the weather code; any
   * other token is an error.
   */
  private void parseWeather(WeatherDetails data) throws ParseException{
	  // Stays null when no intensity group precedes, and the same value is passed for every
	  // weather group in the run.
	  String weatherIntense = null;
	  WeatherCondition weatherData = new WeatherCondition();
    int kind = nextKind;
    if (kind == -1) { kind = fetchNextKind(); }
    switch(kind) {
      // An intensity token or a weather token both enter this branch, which then consumes the
      // intensity only if one is present.
      case 29       :
      case 30     :
        kind = nextKind;
        if (kind == -1) { kind = fetchNextKind(); }
        switch(kind) {
          case 29    :
            expect(29);
            weatherIntense = token.image;
            System.out.println("Weather Intensity: "+weatherIntense);
            break;
          default:
            tokenGenerations[23] = generation;
        }
label_9:
        while(true) {
          expect(30);
          String weather = token.image;
          data.parseWeather(weatherIntense, weather);
          System.out.println("Weather: "+weather);
          kind = nextKind;
          if (kind == -1) { kind = fetchNextKind(); }
          switch(kind) {
            case 30    :
              continue;
            default:
              tokenGenerations[24] = generation;
              break label_9;
          }
        }
        break;
      case 28        :
        expect(28);
        String weather = token.image;
        data.setWeatherCode(weather);
        System.out.println("Weather Intensity: "+weather);
        break;
      default:
        tokenGenerations[25] = generation;
        // As in parseRunway, expect(-1) always throws, listing the alternatives stamped for this
        // choice.
        expect(-1);
        throw new ParseException();
    }
  }

  /**
   * Reads one or more visibility values into parallel lists, each optionally followed by a
   * direction; a value without a direction adds nothing to the direction list, so the two lists
   * can differ in length.
   */
  private void parseVisibility(WeatherDetails data) throws ParseException{
    while (true) {
      expect(13);
      String visibility = token.image;
      data.getVisibilities().add(visibility);
      System.out.println("Visibility 1: "+visibility);
      int kind = nextKind;
      if (kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
        case 14          :
          expect(14);
          String visibilityDirection = token.image;
          data.getVisibilityLocations().add(visibilityDirection);
          System.out.println("Visibility Dir 1: "+visibilityDirection);
          break;
        default:
          tokenGenerations[27] = generation;
          break;
      }
      kind = nextKind;
      if (kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
        case 13          :
          continue;
        default:
          tokenGenerations[28] = generation;
          return;
      }
    }
  }

  /**
   * Parses a single METAR report from the input stream.
   */
  public final WeatherReport parseReport() throws ParseException{
	  WeatherReport result = new WeatherReport();
    // A report opens with a kind 5 token whose text is not kept, followed by the station.
    expect(5);
    expect(7);
    result.setStation(token.image);
    System.out.println("ICAO: "+token.image);
    expect(6);
    String timeStamp = token.image;
    // The first six characters are day, hour and minute, e.g. 151020 gives day 15 at 10:20;
    // non-digits make Integer.parseInt throw NumberFormatException.
    String date = timeStamp.substring(0, 2);
    String hour = timeStamp.substring(2, 4);
    String minutes = timeStamp.substring(4, 6);
    System.out.println("Time Code: "+token.image);
    result.setDayAndTime(Integer.parseInt(date), Integer.parseInt(hour), Integer.parseInt(minutes));
    int kind = nextKind;
    if (kind == -1) { kind = fetchNextKind(); }
    switch(kind){
        case 8          :
          expect(8);
          result.setCorrection(token.image);
          System.out.println("Message Type: "+token.image);
          break;
        default:
          // Stamping records that a type group would have been accepted here, so it is listed if
          // the next required token fails.
          tokenGenerations[0] = generation;
          break;
      }
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
        case 9          : 
        	parseWind(result.getWind()); 
        break;
        default:
          tokenGenerations[1] = generation;
          break;
      }
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
      case 13          : 
    	  parseVisibility(result.getWeatherDetails());
        break;
        default:
        tokenGenerations[2] = generation;
        break;
      }
      // Runway groups may repeat: continue peeks again, and the break after the switch leaves the
      // loop at the first non-runway token.
      do {
        kind = nextKind;
        if(kind == -1) { kind = fetchNextKind(); }
        switch(kind) {
	        case 15          :
	        case 16          : 
	        	parseRunway(result.getRunwayReport()); 
	        continue;
	        default:
	        tokenGenerations[3] = generation;
        }
        break;
      } while(true);
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
	      case 28     :
		  case 29     :
		  case 30     :
		    parseWeather(result.getWeatherDetails()); 
		    break;
		  default:
		    tokenGenerations[4] = generation;
		    break;
      }
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
	      case 17          : 
	    	  parseClouds(result.getClouds());  
	    	  break;
	      default:
	        tokenGenerations[5] = generation;
	        break;
      }
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
	      case 19          : 
	    	  parseTemperature(result.getWeatherDetails());  
	    	  break;
	      default:
	        tokenGenerations[6] = generation;
	        break;
      }
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
        case 20  :
          // A token containing A is stored as inches of mercury and one containing Q as
          // hectopascals, each without its first character, e.g. Q1013 gives 1013; other pressure
          // text is dropped.
          WeatherDetails data = result.getWeatherDetails(); 
          expect(20); 
          String power = token.image;
          if(power.contains("A")){
        	  String powerInHg = power.substring(1);
	          data.setPressureInHg(powerInHg);
	          System.out.println("Pressure: "+powerInHg+"Hg");
          }else if(power.contains("Q")){
        	  String powerHpa = power.substring(1);
        	  data.setPressureHpa(powerHpa);
    	      System.out.println("Pressure: "+powerHpa+"hPa");
          }
        break;
        default:
        	tokenGenerations[7] = generation;
        	break;
      }
      // A second run of runway groups may follow the pressure group.
      do {
    	  kind = nextKind;
    	  if (kind == -1) { kind = fetchNextKind(); }
    	  switch(kind) {
	          case 15  :
	          case 16  :
	        	  parseRunway(result.getRunwayReport());
	        	  continue;
	          default:
	        	  tokenGenerations[8] = generation;
          }
    	  break;
      } while(true);
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
	      case 27          : 
	    	  parseRecentWeather(result.getWeatherDetails());  
	    	  break;
	      default:
	        tokenGenerations[9] = generation;
	        break;
      }
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
	      case 21          : 
	    	  parseWindShear(result.getRunwayReport());  
	    	  break;
	      default:
	        tokenGenerations[10] = generation;
	        break;
      }
    // Each pass reads one trend: the trend keyword, optional from, until and at times, then
    // optional wind, visibility, weather and clouds, all written into one TrendText.
    while (true) {
      Remark trendsData1;
      kind = nextKind;
      if(kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
	      case 23 : 
		      List trends = result.getRemarks();
		      
	      	expect(23); 
	      	String trend = token.image; 
	      	trendsData1 = new TrendText();
	        // The trend is added to the remarks before its times and groups are read, and later
	        // steps fill that same object.
	        trendsData1.setTrendText(trend);trends.add(trendsData1); 
	        System.out.println("Trend: "+trend);
	      	break;
	      default:
	      	tokenGenerations[11] = generation;
	      	// When no further trend starts, end of input (kind 0) is required, so any leftover
	      	// token raises a ParseException.
	      	expect(0); 
	      	return result;
      }
      kind = nextKind;
	  if (kind == -1) { kind = fetchNextKind(); }
	  switch(kind) {
	      case 24          :
	    	  expect(24);
		      String from = token.image;
		      // Only characters 2 to 5 give the hour and minute, e.g. digits 1230 there give
		      // 12:30; the day is passed as -1.
		      String fromHour = from.substring(2, 4);
		      String fromMin = from.substring(4, 6);
		      trendsData1.setFrom(-1, Integer.parseInt(fromHour), Integer.parseInt(fromMin));
		      break;
	      default:
	    	  tokenGenerations[12] = generation; 
	    	  break;
	  }
      kind = nextKind;
      if (kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
	      case 25          :
	    	  expect(25);
		      String until = token.image;
		      String untilHour = until.substring(2, 4);
		      String untilMin = until.substring(4, 6);
		      trendsData1.setUntil(-1, Integer.parseInt(untilHour), Integer.parseInt(untilMin));
		      break;
	      default:
	    	  tokenGenerations[13] = generation; 
	    	  break;
      }
      kind = nextKind;
      if (kind == -1) { kind = fetchNextKind(); }
      switch(kind) {
      case 26  :
    	  expect(26);
	      String at = token.image;
	      String atHour = at.substring(2, 4);
	      String atMin = at.substring(4, 6);
	      trendsData1.setAt(-1, Integer.parseInt(atHour), Integer.parseInt(atMin));
	      break;
      default:
	      tokenGenerations[14] = generation;
	      break;
      }
      kind = nextKind;
      if (kind == -1) { kind = fetchNextKind(); }
	  switch(kind) {
		  case 9          : 
		  parseWind(trendsData1.getWind());trendsData1.finishWind();break;
		  default:
		    tokenGenerations[15] = generation;
		    break;
	}
	kind = nextKind;
	    if (kind == -1) { kind = fetchNextKind(); }
		  switch(kind) {
	    	  case 13          : 
	          // finishDetails runs after the visibility is filled and runs again after the weather
	          // below if both are present.
	          parseVisibility(trendsData1.getWeatherDetails());trendsData1.finishDetails();break;
		      default:
	    	  tokenGenerations[16] = generation;
	      break;
		}
    kind = nextKind;
    if (kind == -1) { kind = fetchNextKind(); }
    switch(kind) {
        case 28  :
        case 29  :
        case 30  :
          parseWeather(trendsData1.getWeatherDetails()); trendsData1.finishDetails();break;
        default:
          tokenGenerations[17] = generation;
          break;
        }
    
    kind = nextKind;
    if (kind == -1) { kind = fetchNextKind(); }
    switch(kind) {
        case 17 : 
        // The trend's clouds use the same parser as the main report, so cumulonimbus groups are
        // read here too.
        parseClouds(trendsData1.getClouds());trendsData1.finishClouds();break;
        default:
        	tokenGenerations[18] = generation;
        	break;
      }
    }
  }

}
