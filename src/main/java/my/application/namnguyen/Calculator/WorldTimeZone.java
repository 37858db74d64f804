/*
 * Runs an Android screen that shows the current time at a fixed set of UTC offsets and converts
 * between a chosen local and target offset. On creation it picks one of six city tables by
 * comparing now with daylight-saving switch instants, builds the list of every offset with its
 * cities and clock, and preselects the device's own offset in the local spinner. zoneNames,
 * zoneOffsets, currentCities and localTimes are parallel arrays sharing one index, and their last
 * slot is an empty placeholder meaning "no zone". The user either touches a zone spinner or picks
 * a city in a search dialog; lastSelectedField records which, and each listener acts only when
 * that field matches, so spinner changes made by code do not rewrite the time texts. Every clock
 * is made by shifting the current instant by the gap between a zone offset and the device offset,
 * then formatting it in the device's zone.
 */
package my.application.namnguyen.Calculator;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;
import unit.converter.calculator.conversion.R;

/**
 * The activity is its own touch listener for both zone spinners and its own click listener for the
 * back button, so onTouch and onClick tell the views apart by id.
 */
public class WorldTimeZone extends androidx.appcompat.app.AppCompatActivity implements View.OnTouchListener,View.OnClickListener {

    private Spinner localZoneSpinner,spinnerTargetZone;
    private TextView localTimeText, targetTimeText, yourZoneText, localCityText, targetCityText;
    private ListView timeZoneList;
    private Button backButton;
    private SpinnerDialog localCityDialog, targetCityDialog;
    /**
     * Records the last control the user used: "" until the first interaction, then "Local city",
     * "Target city", "Local Zone", "Target Zone" or "Refresh". Several checks compare it with ==
     * against the same literals, so it must keep being assigned from string literals.
     */
    String lastSelectedField ="";
    /**
     * Set in onCreate to "Portrait" or "Landscape" and passed to every TimeZoneAdapter built here.
     */
    String orientation ="";
    /**
     * Row labels for both the list and the spinners: 34 entries, index 11 is UTC, and index 33 is
     * the empty placeholder used as "no zone selected".
     */
    String[] zoneNames = {"UTC-11\nGMT-11", "UTC-10\nGMT-10", "UTC-9\nGMT-9",
            "UTC-8\nGMT-8", "UTC-7\nGMT-7", "UTC-6\nGMT-6", "UTC-5\nGMT-5", "UTC-4\nGMT-4",
            "UTC-3\nGMT-3", "UTC-2\nGMT-2", "UTC-1\nGMT-1", "UTC\nGMT", "UTC+1\nGMT+1",
            "UTC+2\nGMT+2", "UTC+3\nGMT+3", "UTC+3:30\nGMT+3:30", "UTC+4\nGMT+4",
            "UTC+4:30\nGMT+4:30", "UTC+5\nGMT+5", "UTC+5:30\nGMT+5:30", "UTC+5:45\nGMT+5:45",
            "UTC+6\nGMT+6", "UTC+6:30\nGMT+6:30", "UTC+7\nGMT+7", "UTC+8\nGMT+8", "UTC+9\nGMT+9",
            "UTC+9:30\nGMT+9:30", "UTC+10\nGMT+10", "UTC+10:30\nGMT+10:30", "UTC+11\nGMT+11",
            "UTC+12\nGMT+12", "UTC+13\nGMT+13", "UTC+14\nGMT+14", ""};
    /**
     * Offset in hours for each zoneNames row at the same index, with half and three-quarter hours
     * as fractions (5:45 is 5.75). The trailing 0 belongs to the placeholder and is never used for
     * a shown time.
     */
    double[] zoneOffsets = {-11, -10, -9, -8, -7, -6, -5, -4, -3, -2, -1, 0, 1, 2, 3, 3.5,
            4, 4.5, 5, 5.5, 5.75, 6, 6.5, 7, 8, 9, 9.5, 10, 10.5, 11, 12, 13, 14, 0};
    /**
     * Cities currently shown against each offset row; entry i lists cities at zoneOffsets[i]. It
     * starts with the same rows as cityListPeriod6, and chooseCityListByDst may replace it with
     * another table before any view reads it.
     */
    String[] currentCities = {"Midway", "Honolulu, Tahiti", "Adak (Alaska)",
            "Juneau (Alaska), Unalaska (Alaska)",
            "Vancouver, Los Angeles, San Francisco, Las Vegas, San Diego, San Jose (USA), Sacramento, Long Beach",
            "Calgary, Edmonton, Saskatoon, Regina, Salt Lake City, Santa Fe",
            "Winnipeg, Chicago, Oklahoma, Bogota, New Orleans, Kansas City, Oklahoma City, " +
                    "Austin, Houston, Minneapolis, Mexico City, Lima",
            "Ottawa, Toronto, Brampton, Mississauga, Montréal, Washington DC, New York, Havana, " +
                    "Miami, Philadelphia",
            "Halifax, Santiago (Chile), Punta Arenas (Chile), Buenos Aires, Rio de Janeiro, " +
                    "Brasília, São Paulo",
            "King Edward Point, Kangerlussuaq (Greenland)", "Praia",
            "Jamestown (Sierra Leone), Dakar (Senegal), Monrovia (Liberia)",
            "London (UK), Liverpool, Manchester, Birmingham, Glasgow, Cardiff, Belfast, " +
                    "Porto, Lisbon, Casablanca, Algiers, Luanda, Tunis",
            "Vienna, Brussels, Prague, Copenhagen, Cairo, Paris, Berlin, Frankfurt, Rome, " +
                    "Venice, Amsterdam, Oslo, Warsaw, Madrid, Stockholm, Geneva, Kaliningrad, " +
                    "Vatican City, Belgrade, Budapest, Cape Town",
            "Prince Edward Islands, Bucharest, Minsk, Helsinki, Athens, Baghdad, Jerusalem, " +
                    "Tel Aviv, Moscow, Saint-Petersburg, Riyadh, Damascus, Istanbul, Odesa",
            "Tehran", "Tbilisi, Abu Dhabi, Port Louis, Dubai", "Kabul",
            "Lahore, Karachi, Islamabad, Chelyabinsk",
            "New Delhi, Delhi, Bangalore, Mumbai, Calcutta, Bhubaneshwar, Ahmedabad, Colombo (Sri Lanka)",
            "Kathmandu (Nepal)", "Dhaka, Chittagong, Omsk",
            "Yangon, Mandalay",
            "Hanoi, Ho Chi Minh, Jakarta, Bangkok, Vientiane, Phnom Penh, Chongqing, Krasnoyarsk",
            "Singapore, Manila, Beijing, Taipei, Hong Kong, Shanghai, Perth, Brunei, " +
                    "Kuala Lumpur, Ulaanbaatar, Manila, Lhasa, Ürümqi",
            "Tokyo, Osaka, Hiroshima, Seoul, Busan, Incheon, Pyongyang, Tiksi",
            "Darwin, Adelaide", "Melbourne, Canberra, Sydney, Vladivostok, Guam",
            "", "Sakhalinsk, Magadan, Solomon Islands", "Auckland, Wellington, Kamchatsky",
            "Fakaofo, Nukualofa, Tongatapu", "Hawaii, Christmas Island, Samoa", ""};
    /**
     * Each cityListPeriodN has the same 34 rows as zoneNames, but moves cities to a neighbouring
     * offset row for one daylight-saving period. For example, "London (UK)" sits at index 12
     * (UTC+1) here and at index 11 (UTC) in cityListPeriod2, while Adelaide sits at index 28
     * (UTC+10:30) here but shares index 26 with Darwin in cityListPeriod6.
     */
    String[] cityListPeriod1 = {"Midway", "Honolulu, Tahiti", "Adak (Alaska)",
            "Juneau (Alaska), Unalaska (Alaska)",
            "Vancouver, Los Angeles, San Francisco, Las Vegas, San Diego, San Jose (USA), Sacramento, Long Beach",
            "Calgary, Edmonton, Saskatoon, Regina, Salt Lake City, Santa Fe",
            "Winnipeg, Chicago, Oklahoma, Bogota, New Orleans, Kansas City, Oklahoma City, " +
            "Austin, Houston, Minneapolis, Mexico City, Lima",
            "Ottawa, Toronto, Brampton, Mississauga, Montréal, Washington DC, New York, Havana, " +
            "Miami, Philadelphia",
            "Halifax, Santiago (Chile), Punta Arenas (Chile), Buenos Aires, Rio de Janeiro, " +
            "Brasília, São Paulo",
            "King Edward Point, Kangerlussuaq (Greenland)", "Praia",
            "Jamestown (Sierra Leone), Dakar (Senegal), Monrovia (Liberia)",
            "London (UK), Liverpool, Manchester, Birmingham, Glasgow, Cardiff, Belfast, " +
            "Porto, Lisbon, Casablanca, Algiers, Luanda, Tunis",
            "Vienna, Brussels, Prague, Copenhagen, Cairo, Paris, Berlin, Frankfurt, Rome, " +
            "Venice, Amsterdam, Oslo, Warsaw, Madrid, Stockholm, Geneva, Kaliningrad, " +
            "Vatican City, Belgrade, Budapest, Cape Town",
            "Prince Edward Islands, Bucharest, Minsk, Helsinki, Athens, Baghdad, Jerusalem, " +
            "Tel Aviv, Moscow, Saint-Petersburg, Riyadh, Damascus, Istanbul, Odesa",
            "Tehran", "Tbilisi, Abu Dhabi, Port Louis, Dubai", "Kabul",
            "Lahore, Karachi, Islamabad, Chelyabinsk",
            "New Delhi, Delhi, Bangalore, Mumbai, Calcutta, Bhubaneshwar, Ahmedabad, Colombo (Sri Lanka)",
            "Kathmandu (Nepal)", "Dhaka, Chittagong, Omsk",
            "Yangon, Mandalay",
            "Hanoi, Ho Chi Minh, Jakarta, Bangkok, Vientiane, Phnom Penh, Chongqing, Krasnoyarsk",
            "Singapore, Manila, Beijing, Taipei, Hong Kong, Shanghai, Perth, Brunei, " +
                    "Kuala Lumpur, Ulaanbaatar, Manila, Lhasa, Ürümqi",
            "Tokyo, Osaka, Hiroshima, Seoul, Busan, Incheon, Pyongyang, Tiksi",
            "Darwin", "Vladivostok, Guam",
            "Adelaide", "Melbourne, Canberra, Sydney, Sakhalinsk, Magadan, Solomon Islands",
            "Kamchatsky",
            "Auckland, Wellington, Fakaofo, Nukualofa, Tongatapu", "Hawaii, Christmas Island, Samoa", ""};
    /**
     * London, Dublin and the West African cities share the UTC row (index 11), and Cairo and
     * Kaliningrad move to the UTC+2 row (index 13).
     */
    String[] cityListPeriod2 = {"Midway", "Honolulu, Tahiti", "Adak (Alaska)",
            "Juneau (Alaska), Unalaska (Alaska)",
            "Vancouver, Los Angeles, San Francisco, Las Vegas, San Diego, San Jose (USA), Sacramento, Long Beach",
            "Calgary, Edmonton, Saskatoon, Regina, Salt Lake City, Santa Fe",
            "Winnipeg, Chicago, Oklahoma, Bogota, New Orleans, Kansas City, Oklahoma City, " +
            "Austin, Houston, Minneapolis, Mexico City, Lima",
            "Ottawa, Toronto, Brampton, Mississauga, Montréal, Washington DC, New York, Havana, " +
            "Miami, Philadelphia",
            "Halifax, Santiago (Chile), Punta Arenas (Chile), Buenos Aires, Rio de Janeiro, " +
            "Brasília, São Paulo",
            "King Edward Point, Kangerlussuaq (Greenland)", "Praia",
            "London (UK), Liverpool, Manchester, Birmingham, Glasgow, Cardiff, Belfast, " +
            "Porto, Lisbon, Dublin, Jamestown (Sierra Leone), Dakar (Senegal), Monrovia (Liberia)",
            "Vienna, Brussels, Prague, Copenhagen, Paris, Berlin, Frankfurt, Rome, " +
            "Venice, Amsterdam, Oslo, Warsaw, Madrid, Stockholm, Geneva, Vatican City, " +
            "Budapest, Belgrade, Algiers, Luanda, Tunis",
            "Bucharest, Helsinki, Athens, Jerusalem, Tel Aviv, Cairo, Kaliningrad, Cape Town, " +
            "Damascus, Odesa",
            "Prince Edward Islands, Minsk, Baghdad, Moscow, Saint-Petersburg, Riyadh, Istanbul", "Tehran",
            "Tbilisi, Abu Dhabi, Port Louis, Dubai", "Kabul",
            "Lahore, Karachi, Islamabad, Chelyabinsk",
            "New Delhi, Delhi, Bangalore, Mumbai, Calcutta, Bhubaneshwar, Ahmedabad, Colombo (Sri Lanka)",
            "Kathmandu (Nepal)", "Dhaka, Chittagong, Omsk",
            "Yangon, Mandalay",
            "Hanoi, Ho Chi Minh, Jakarta, Bangkok, Vientiane, Phnom Penh, Chongqing, Krasnoyarsk",
            "Singapore, Manila, Beijing, Taipei, Hong Kong, Shanghai, Perth, Brunei, " +
                    "Kuala Lumpur, Ulaanbaatar, Manila, Lhasa, Ürümqi",
            "Tokyo, Osaka, Hiroshima, Seoul, Busan, Incheon, Pyongyang, Tiksi",
            "Darwin", "Vladivostok, Guam",
            "Adelaide", "Melbourne, Canberra, Sydney, Sakhalinsk, Magadan, Solomon Islands",
            "Kamchatsky",
            "Auckland, Wellington, Fakaofo, Nukualofa, Tongatapu", "Hawaii, Christmas Island, Samoa", ""};
    /**
     * Differs from the other tables in the Americas: for example the Vancouver row is at index 3
     * (UTC-8) here instead of index 4 (UTC-7), and Adak joins Honolulu at index 1.
     */
    String[] cityListPeriod3 = {"Midway", "Honolulu, Tahiti, Adak (Alaska)",
            "Juneau (Alaska), Unalaska (Alaska)",
            "Vancouver, Los Angeles, San Francisco, Las Vegas, San Diego, San Jose (USA), Sacramento, Long Beach",
            "Calgary, Edmonton, Salt Lake City, Santa Fe",
            "Saskatoon, Regina, Winnipeg, Chicago, Oklahoma, New Orleans, Kansas City, Oklahoma City, " +
            "Austin, Houston, Minneapolis, Mexico City",
            "Ottawa, Toronto, Brampton, Mississauga, Montréal, Washington DC, New York, Havana, " +
            "Miami, Philadelphia, Orlando, Atlanta, Indianapolis, Boston, Baltimore, Detroit, Philadelphia, " +
            "Bogota, Lima",
            "Halifax, Santiago (Chile), Punta Arenas (Chile)",
            "Buenos Aires, Rio de Janeiro, Brasília, São Paulo, Kangerlussuaq (Greenland)",
            "King Edward Point", "Praia",
            "London (UK), Liverpool, Manchester, Birmingham, Glasgow, Cardiff, Belfast, " +
            "Porto, Lisbon, Dublin, Jamestown (Sierra Leone), Dakar (Senegal), Monrovia (Liberia)",
            "Vienna, Brussels, Prague, Copenhagen, Paris, Berlin, Frankfurt, Rome, " +
            "Venice, Amsterdam, Oslo, Warsaw, Madrid, Stockholm, Geneva, Vatican City, " +
            "Budapest, Belgrade, Algiers, Luanda, Tunis, Casablanca",
            "Bucharest, Helsinki, Athens, Jerusalem, Tel Aviv, Cairo, Kaliningrad, Cape Town, " +
            "Damascus, Odesa",
            "Prince Edward Islands, Minsk, Baghdad, Moscow, Saint-Petersburg, Riyadh, Istanbul", "Tehran",
            "Tbilisi, Abu Dhabi, Port Louis, Dubai", "Kabul",
            "Lahore, Karachi, Islamabad, Chelyabinsk",
            "New Delhi, Delhi, Bangalore, Mumbai, Calcutta, Bhubaneshwar, Ahmedabad, Colombo (Sri Lanka)",
            "Kathmandu (Nepal)", "Dhaka, Chittagong, Omsk",
            "Yangon, Mandalay",
            "Hanoi, Ho Chi Minh, Jakarta, Bangkok, Vientiane, Phnom Penh, Chongqing, Krasnoyarsk",
            "Singapore, Manila, Beijing, Taipei, Hong Kong, Shanghai, Perth, Brunei, " +
                    "Kuala Lumpur, Ulaanbaatar, Manila, Lhasa, Ürümqi",
            "Tokyo, Osaka, Hiroshima, Seoul, Busan, Incheon, Pyongyang, Tiksi",
            "Darwin", "Vladivostok, Guam",
            "Adelaide", "Melbourne, Canberra, Sydney, Sakhalinsk, Magadan, Solomon Islands",
            "Kamchatsky",
            "Auckland, Wellington, Fakaofo, Nukualofa, Tongatapu", "Hawaii, Christmas Island, Samoa", ""};
    /**
     * Holds London at the UTC row as in cityListPeriod2, with the Americas rows at the same
     * indexes as cityListPeriod1.
     */
    String[] cityListPeriod4 = {"Midway", "Honolulu, Tahiti", "Adak (Alaska)",
            "Juneau (Alaska), Unalaska (Alaska)",
            "Vancouver, Los Angeles, San Francisco, Las Vegas, San Diego, San Jose (USA), Sacramento, Long Beach",
            "Calgary, Edmonton, Saskatoon, Regina, Salt Lake City, Santa Fe",
            "Winnipeg, Chicago, Oklahoma, Bogota, New Orleans, Kansas City, Oklahoma City, " +
            "Austin, Houston, Minneapolis, Mexico City, Lima",
            "Ottawa, Toronto, Brampton, Mississauga, Montréal, Washington DC, New York, Havana, " +
            "Miami, Philadelphia",
            "Halifax, Santiago (Chile), Punta Arenas (Chile), Buenos Aires, Rio de Janeiro, " +
            "Brasília, São Paulo",
            "King Edward Point, Kangerlussuaq (Greenland)", "Praia",
            "London (UK), Liverpool, Manchester, Birmingham, Glasgow, Cardiff, Belfast, " +
            "Porto, Lisbon, Dublin, Jamestown (Sierra Leone), Dakar (Senegal), Monrovia (Liberia)",
            "Vienna, Brussels, Prague, Copenhagen, Paris, Berlin, Frankfurt, Rome, " +
            "Venice, Amsterdam, Oslo, Warsaw, Madrid, Stockholm, Geneva, Vatican City, " +
            "Budapest, Belgrade, Algiers, Luanda, Tunis",
            "Bucharest, Helsinki, Athens, Jerusalem, Tel Aviv, Cairo, Kaliningrad, Cape Town, " +
            "Damascus, Odesa",
            "Prince Edward Islands, Minsk, Baghdad, Moscow, Saint-Petersburg, Riyadh, Istanbul", "Tehran",
            "Tbilisi, Abu Dhabi, Port Louis, Dubai", "Kabul",
            "Lahore, Karachi, Islamabad, Chelyabinsk",
            "New Delhi, Delhi, Bangalore, Mumbai, Calcutta, Bhubaneshwar, Ahmedabad, Colombo (Sri Lanka)",
            "Kathmandu (Nepal)", "Dhaka, Chittagong, Omsk",
            "Yangon, Mandalay",
            "Hanoi, Ho Chi Minh, Jakarta, Bangkok, Vientiane, Phnom Penh, Chongqing, Krasnoyarsk",
            "Singapore, Manila, Beijing, Taipei, Hong Kong, Shanghai, Perth, Brunei, " +
                    "Kuala Lumpur, Ulaanbaatar, Manila, Lhasa, Ürümqi",
            "Tokyo, Osaka, Hiroshima, Seoul, Busan, Incheon, Pyongyang, Tiksi",
            "Darwin", "Vladivostok, Guam",
            "Adelaide", "Melbourne, Canberra, Sydney, Sakhalinsk, Magadan, Solomon Islands",
            "Kamchatsky",
            "Auckland, Wellington, Fakaofo, Nukualofa, Tongatapu", "Hawaii, Christmas Island, Samoa", ""};
    /**
     * Holds the same rows as cityListPeriod1.
     */
    String[] cityListPeriod5 = {"Midway", "Honolulu, Tahiti", "Adak (Alaska)",
            "Juneau (Alaska), Unalaska (Alaska)",
            "Vancouver, Los Angeles, San Francisco, Las Vegas, San Diego, San Jose (USA), Sacramento, Long Beach",
            "Calgary, Edmonton, Saskatoon, Regina, Salt Lake City, Santa Fe",
            "Winnipeg, Chicago, Oklahoma, Bogota, New Orleans, Kansas City, Oklahoma City, " +
            "Austin, Houston, Minneapolis, Mexico City, Lima",
            "Ottawa, Toronto, Brampton, Mississauga, Montréal, Washington DC, New York, Havana, " +
            "Miami, Philadelphia",
            "Halifax, Santiago (Chile), Punta Arenas (Chile), Buenos Aires, Rio de Janeiro, " +
            "Brasília, São Paulo",
            "King Edward Point, Kangerlussuaq (Greenland)", "Praia",
            "Jamestown (Sierra Leone), Dakar (Senegal), Monrovia (Liberia)",
            "London (UK), Liverpool, Manchester, Birmingham, Glasgow, Cardiff, Belfast, " +
            "Porto, Lisbon, Casablanca, Algiers, Luanda, Tunis",
            "Vienna, Brussels, Prague, Copenhagen, Cairo, Paris, Berlin, Frankfurt, Rome, " +
            "Venice, Amsterdam, Oslo, Warsaw, Madrid, Stockholm, Geneva, Kaliningrad, " +
            "Vatican City, Belgrade, Budapest, Cape Town",
            "Prince Edward Islands, Bucharest, Minsk, Helsinki, Athens, Baghdad, Jerusalem, " +
            "Tel Aviv, Moscow, Saint-Petersburg, Riyadh, Damascus, Istanbul, Odesa",
            "Tehran", "Tbilisi, Abu Dhabi, Port Louis, Dubai", "Kabul",
            "Lahore, Karachi, Islamabad, Chelyabinsk",
            "New Delhi, Delhi, Bangalore, Mumbai, Calcutta, Bhubaneshwar, Ahmedabad, Colombo (Sri Lanka)",
            "Kathmandu (Nepal)", "Dhaka, Chittagong, Omsk",
            "Yangon, Mandalay",
            "Hanoi, Ho Chi Minh, Jakarta, Bangkok, Vientiane, Phnom Penh, Chongqing, Krasnoyarsk",
            "Singapore, Manila, Beijing, Taipei, Hong Kong, Shanghai, Perth, Brunei, " +
                    "Kuala Lumpur, Ulaanbaatar, Manila, Lhasa, Ürümqi",
            "Tokyo, Osaka, Hiroshima, Seoul, Busan, Incheon, Pyongyang, Tiksi",
            "Darwin", "Vladivostok, Guam",
            "Adelaide", "Melbourne, Canberra, Sydney, Sakhalinsk, Magadan, Solomon Islands",
            "Kamchatsky",
            "Auckland, Wellington, Fakaofo, Nukualofa, Tongatapu", "Hawaii, Christmas Island, Samoa", ""};
    /**
     * Holds the same rows as the initial currentCities, including an empty UTC+10:30 row at index
     * 28.
     */
    String[] cityListPeriod6 = {"Midway", "Honolulu, Tahiti", "Adak (Alaska)",
            "Juneau (Alaska), Unalaska (Alaska)",
            "Vancouver, Los Angeles, San Francisco, Las Vegas, San Diego, San Jose (USA), Sacramento, Long Beach",
            "Calgary, Edmonton, Saskatoon, Regina, Salt Lake City, Santa Fe",
            "Winnipeg, Chicago, Oklahoma, Bogota, New Orleans, Kansas City, Oklahoma City, " +
            "Austin, Houston, Minneapolis, Mexico City, Lima",
            "Ottawa, Toronto, Brampton, Mississauga, Montréal, Washington DC, New York, Havana, " +
            "Miami, Philadelphia",
            "Halifax, Santiago (Chile), Punta Arenas (Chile), Buenos Aires, Rio de Janeiro, " +
            "Brasília, São Paulo",
            "King Edward Point, Kangerlussuaq (Greenland)", "Praia",
            "Jamestown (Sierra Leone), Dakar (Senegal), Monrovia (Liberia)",
            "London (UK), Liverpool, Manchester, Birmingham, Glasgow, Cardiff, Belfast, " +
            "Porto, Lisbon, Casablanca, Algiers, Luanda, Tunis",
            "Vienna, Brussels, Prague, Copenhagen, Cairo, Paris, Berlin, Frankfurt, Rome, " +
            "Venice, Amsterdam, Oslo, Warsaw, Madrid, Stockholm, Geneva, Kaliningrad, " +
            "Vatican City, Belgrade, Budapest, Cape Town",
            "Prince Edward Islands, Bucharest, Minsk, Helsinki, Athens, Baghdad, Jerusalem, " +
            "Tel Aviv, Moscow, Saint-Petersburg, Riyadh, Damascus, Istanbul, Odesa",
            "Tehran", "Tbilisi, Abu Dhabi, Port Louis, Dubai", "Kabul",
            "Lahore, Karachi, Islamabad, Chelyabinsk",
            "New Delhi, Delhi, Bangalore, Mumbai, Calcutta, Bhubaneshwar, Ahmedabad, Colombo (Sri Lanka)",
            "Kathmandu (Nepal)", "Dhaka, Chittagong, Omsk",
            "Yangon, Mandalay",
            "Hanoi, Ho Chi Minh, Jakarta, Bangkok, Vientiane, Phnom Penh, Chongqing, Krasnoyarsk",
            "Singapore, Manila, Beijing, Taipei, Hong Kong, Shanghai, Perth, Brunei, " +
                    "Kuala Lumpur, Ulaanbaatar, Manila, Lhasa, Ürümqi",
            "Tokyo, Osaka, Hiroshima, Seoul, Busan, Incheon, Pyongyang, Tiksi",
            "Darwin, Adelaide", "Melbourne, Canberra, Sydney, Vladivostok, Guam",
            "", "Sakhalinsk, Magadan, Solomon Islands", "Auckland, Wellington, Kamchatsky",
            "Fakaofo, Nukualofa, Tongatapu", "Hawaii, Christmas Island, Samoa", ""};
    /**
     * One formatted clock per zone row, 34 slots, rewritten by fillLocalTimes on every refresh;
     * the last slot always ends up empty.
     */
    String[] localTimes = {"", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""};
    /**
     * Alphabetical city names offered in both search dialogs. selectCityByName matches these by
     * substring against currentCities rows, so each name must appear inside some row to select a
     * zone. The trailing "" is contained in every row.
     */
    String[] cityNames = {"Abu Dhabi", "Adak (Alaska)", "Adelaide", "Ahmedabad", "Algiers",
            "Amsterdam", "Athens", "Auckland", "Austin", "Baghdad",
            "Bangalore", "Bangkok", "Beijing", "Belfast", "Belgrade", "Berlin",
            "Bhubaneshwar", "Birmingham", "Bogota", "Brampton", "Brasília",
            "Brunei", "Brussels", "Bucharest", "Budapest", "Buenos Aires",
            "Busan", "Cairo", "Calcutta", "Calgary", "Canberra",
            "Cape Town", "Cardiff", "Casablanca", "Chelyabinsk", "Chicago",
            "Chittagong", "Chongqing", "Christmas Island", "Colombo (Sri Lanka)",
            "Copenhagen", "Dakar (Senegal)", "Damascus", "Darwin", "Delhi",
            "Dhaka", "Dubai", "Edmonton", "Fakaofo", "Frankfurt",
            "Geneva", "Glasgow", "Halifax", "Hanoi", "Havana",
            "Helsinki", "Hiroshima", "Ho Chi Minh", "Hong Kong", "Honolulu",
            "Houston", "Incheon", "Islamabad", "Istanbul", "Jakarta",
            "Jamestown (Sierra Leone)", "Jerusalem", "Juneau (Alaska)", "Kabul", "Kaliningrad",
            "Kamchatsky", "Kangerlussuaq (Greenland)", "Kansas City", "Karachi", "Kathmandu (Nepal)",
            "King Edward Point", "Krasnoyarsk", "Kuala Lumpur", "Lahore", "Las Vegas",
            "Lhasa", "Lima", "Lisbon", "London (UK)", "Liverpool",
            "Long Beach", "Los Angeles", "Luanda", "Madrid", "Magadan",
            "Manchester", "Mandalay", "Manila", "Melbourne", "Mexico City",
            "Miami", "Midway", "Minneapolis", "Minsk", "Mississauga",
            "Monrovia (Liberia)", "Montréal", "Moscow", "Mumbai", "New Delhi",
            "New Orleans", "New York", "Nukualofa", "Odesa", "Oklahoma",
            "Oklahoma City", "Omsk", "Osaka", "Oslo", "Ottawa",
            "Paris", "Perth", "Philadelphia", "Phnom Penh", "Port Louis",
            "Porto", "Prague", "Praia", "Prince Edward Islands", "Punta Arenas (Chile)",
            "Pyongyang", "Regina", "Rio de Janeiro", "Riyadh", "Rome",
            "Sacramento", "Saint-Petersburg", "Sakhalinsk", "Salt Lake City", "Samoa",
            "San Diego", "San Francisco", "San Jose (USA)", "Santa Fe", "Santiago (Chile)",
            "Saskatoon", "Seoul", "Shanghai", "Singapore", "Solomon Islands",
            "Stockholm", "Sydney", "São Paulo", "Tahiti", "Taipei",
            "Tbilisi", "Tehran", "Tel Aviv", "Tiksi", "Tokyo",
            "Toronto", "Tunis", "Ulaanbaatar", "Unalaska (Alaska)", "Vancouver",
            "Vatican City", "Venice", "Vienna", "Vientiane", "Vladivostok",
            "Warsaw", "Washington DC", "Wellington", "Winnipeg", "Yangon", "Ürümqi", ""};
    /**
     * Filled once from cityNames in bindViews and handed to both dialogs, so both dialogs show the
     * same list.
     */
    ArrayList<String> cityChoices = new ArrayList<>();

    AdEligibility adEligibility = new AdEligibility();

    private Handler handler = new Handler();

    // Picks the city list that matches the current daylight-saving period.
    @SuppressLint("LongLogTag")
    private void chooseCityListByDst() {

        // The device offset is read from this instant, and the same instant's year fixes the
        // switch dates below.
        Date currentTime = new Date();
        int hourOffset = Integer.valueOf(new SimpleDateFormat("Z").format(currentTime)) / 100;
        int minuteOffset = Integer.valueOf(new SimpleDateFormat("Z").format(currentTime)) % 100;
        // Example: hour 5 and minute 30 give 5 + 30 / 60.0 = 5.5; the floating division keeps the
        // half hour.
        double deviceOffsetHours = hourOffset + minuteOffset / 60.0;


        // The parser reads month/day/year with a 12-hour clock, and it interprets each string in
        // the device's default time zone, so each parsed bound is the wall time minus the device
        // offset.
        SimpleDateFormat simpleDateFormat = null;


        try {
            simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The switch days are taken in the current year, so the periods follow the seasons of
        // any year.
        String year = new SimpleDateFormat("yyyy").format(currentTime);

        // If a parse fails, each bound keeps the current time it was initialised with here.
        Date AustraliaSummerTime = new Date();
        try {
            AustraliaSummerTime = simpleDateFormat.parse("10/07/" + year + " 02:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date EuroWinter = new Date();
        try {
            EuroWinter = simpleDateFormat.parse("10/28/" + year + " 03:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date AmericaWinter = new Date();
        try {
            AmericaWinter = simpleDateFormat.parse("11/03/" + year + " 02:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date AmericaSummerTime = new Date();
        try {
            AmericaSummerTime = simpleDateFormat.parse("03/10/" + year + " 02:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date EuroSummerTime = new Date();
        try {
            EuroSummerTime = simpleDateFormat.parse("03/31/" + year + " 02:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date AustraliaWinter = new Date();
        try {
            AustraliaWinter = simpleDateFormat.parse("04/07/" + year + " 03:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Logs now and each bound as epoch milliseconds, so the branch taken can be checked
        // against these numbers.
        Log.e("current time is: ", String.valueOf(System.currentTimeMillis()));
        Log.e("AustraliaSummerTime time is: ", String.valueOf(AustraliaSummerTime.getTime()));
        Log.e("EuroWinter time is: ", String.valueOf(EuroWinter.getTime()));
        Log.e("AmericaWinter time is: ", String.valueOf(AmericaWinter.getTime()));
        Log.e("AustraliaWinter time is: ", String.valueOf(AustraliaWinter.getTime()));
        Log.e("AmericaSummerTime time is: ", String.valueOf(AmericaSummerTime.getTime()));

        // Each test shifts the device clock to the clock of UTC+k by adding (k - deviceOffsetHours) hours, then
        // compares it with a switch instant read in that zone. Example: device at UTC+7 and k = 10
        // gives +3 hours. The branches are checked in order, so each period runs from its own
        // lower bound up to the next bound; the third, from early November to early March, runs
        // over the new year.
        if (System.currentTimeMillis()
                + (10 - deviceOffsetHours) * 60 * 60 * 1000 >= AustraliaSummerTime.getTime()
                && System.currentTimeMillis()
                + (1 - deviceOffsetHours) * 60 * 60 * 1000 < EuroWinter.getTime()) {


            // Since each bound equals the wall time minus the device offset, adding (k -
            // deviceOffsetHours) hours to now cancels the device offset, and the test reads "the
            // UTC+k wall clock has reached the switch time". With a device at UTC+5:30 and k = 1
            // the shift is -4.5 hours, or -16,200,000 ms; the products are doubles, so fractional
            // offsets keep their minutes.
            currentCities = cityListPeriod1;
        } else if
        (System.currentTimeMillis()
                + (1 - deviceOffsetHours) * 60 * 60 * 1000 >= EuroWinter.getTime()
                && System.currentTimeMillis()
                + (-7 - deviceOffsetHours) * 60 * 60 * 1000 < AmericaWinter.getTime()) {

            // Entered from the European switch (read at UTC+1) until the American switch (read at
            // UTC-7).
            currentCities = cityListPeriod2;
        } else if
        (System.currentTimeMillis()
                + (-7 - deviceOffsetHours) * 60 * 60 * 1000 >= AmericaWinter.getTime()
                || System.currentTimeMillis()
                + (-4 - deviceOffsetHours) * 60 * 60 * 1000 < AmericaSummerTime.getTime()) {

            // Uses || where the other branches use &&, because this period wraps past the year
            // end.
            currentCities = cityListPeriod3;
        } else if
        (System.currentTimeMillis()
                + (-4 - deviceOffsetHours) * 60 * 60 * 1000 >= AmericaSummerTime.getTime()
                && System.currentTimeMillis()
                + (-4 - deviceOffsetHours) * 60 * 60 * 1000 < EuroSummerTime.getTime()) {

            // Both bounds of this period are read at UTC-4, against the American and then the
            // European switch.
            currentCities = cityListPeriod4;
        } else if
        (System.currentTimeMillis()
                + (-4 - deviceOffsetHours) * 60 * 60 * 1000 >= EuroSummerTime.getTime()
                && System.currentTimeMillis()
                + (-4 - deviceOffsetHours) * 60 * 60 * 1000 < AustraliaWinter.getTime()) {

            // Also read entirely at UTC-4, from the European switch up to the Australian one.
            currentCities = cityListPeriod5;
        } else if
        (System.currentTimeMillis()
                + (-4 - deviceOffsetHours) * 60 * 60 * 1000 >= AustraliaWinter.getTime()) {

            // The chain has no final else, so if no branch matches, currentCities keeps its
            // initial rows, which match this table.
            currentCities = cityListPeriod6;
        }
    }


    /**
     * Must run after setContentView, because every lookup needs the inflated layout. It must also
     * run before setupSelectionListeners, which binds to the dialogs created here.
     */
    private void bindViews() {
        localTimeText = findViewById(R.id.tv_Local_time);
        targetTimeText = findViewById(R.id.tv_Target_time);
        yourZoneText = findViewById(R.id.tv_City);
        localCityText = findViewById(R.id.tv_Local_City);
        targetCityText = findViewById(R.id.tv_Target_City);
        localZoneSpinner = findViewById(R.id.spn_Local_Zone);
        spinnerTargetZone= findViewById(R.id.spn_Target_Zone);


        // Copies cityNames into the list that both dialogs show.
        Collections.addAll(cityChoices, cityNames);
        localCityDialog = new SpinnerDialog(this, cityChoices, "Select Local City:");
        targetCityDialog = new SpinnerDialog(this, cityChoices, "Select Target City:");
        timeZoneList = findViewById(R.id.lv_TimeZone);
        backButton = findViewById(R.id.btn_back);

    }

    /**
     * Builds the first list adapter from currentCities, so chooseCityListByDst must already have
     * run. In onCreate localTimes is still all empty at this point; refreshTimes then replaces
     * this adapter with one holding times.
     */
    private void setupTimeZoneList() {

        TimeZoneAdapter adapter = new TimeZoneAdapter(this.getApplicationContext(), zoneNames,
                currentCities, localTimes, orientation);
        timeZoneList.setAdapter(adapter);
    }

    /**
     * onTouch sets lastSelectedField before the dropdown opens, and the selection listeners rely
     * on that to act on the user's pick.
     */
    private void setZoneTouchListeners() {
        localZoneSpinner.setOnTouchListener(this);
        spinnerTargetZone.setOnTouchListener(this);
    }

    /**
     * Both spinners share one adapter over zoneNames and start on the last row, the empty
     * placeholder, so no zone shows until one is chosen.
     */
    private void setupZoneSpinners() {
        List<String> adapterChoices = Arrays.asList(zoneNames);
        ArrayAdapter<String> zoneAdapter = new ArrayAdapter<>(this, R.layout.timezone_spinner, R.id.tv, adapterChoices);
        zoneAdapter.setDropDownViewResource(R.layout.timezone_spinner);
        localZoneSpinner.setAdapter(zoneAdapter);
        spinnerTargetZone.setAdapter(zoneAdapter);
        localZoneSpinner.setSelection(adapterChoices.size() - 1);
        spinnerTargetZone.setSelection(adapterChoices.size() - 1);
    }

    /**
     * Refills localTimes and builds a new adapter each call, so the list always shows clocks
     * computed now.
     */
    private void refreshTimes() {
        fillLocalTimes();
        TimeZoneAdapter adapter = new TimeZoneAdapter(this.getApplicationContext(),
                zoneNames, currentCities, localTimes, orientation);
        timeZoneList.setAdapter(adapter);

        // Only true until the first user interaction, since no method in this class sets the field
        // back to "". In that state the local text shows the device time and the local spinner
        // moves to the device's offset.
        if (lastSelectedField.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE h:m:s a");
            Date currentTime = new Date();
            localTimeText.setText(sdf.format(currentTime));
            // Same split as in chooseCityListByDst: "+0545" gives 5 and 45.
            int hourOffset = Integer.valueOf(new SimpleDateFormat("Z").format(currentTime)) / 100;
            int minuteOffset = Integer.valueOf(new SimpleDateFormat("Z").format(currentTime)) % 100;
            selectZoneByOffset(hourOffset,minuteOffset);
        }
    }

    /**
     * Used by the refresh action: rebuilds the list, then rewrites both texts from the spinners'
     * current rows; a placeholder row gives "" through formatTimeForZone.
     */
    private void updateTimeTexts() {
        refreshTimes();
        localTimeText.setText(formatTimeForZone(localZoneSpinner.getSelectedItemPosition()));
        targetTimeText.setText(formatTimeForZone(spinnerTargetZone.getSelectedItemPosition()));
        Log.e("Local zone is: ", String.valueOf(localZoneSpinner.getSelectedItemPosition()));
        Log.e("target zone is: ", String.valueOf(spinnerTargetZone.getSelectedItemPosition()));
    }

    /**
     * Shows the device's time zone ID and its formatted offset from the default TimeZone,
     * independent of the spinners.
     */
    private void showDeviceTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        Log.e("2222",tz.getID());
        SimpleDateFormat formatter = new SimpleDateFormat("ZZZZ");
        yourZoneText.setText("Your time zone ID (not GPS): "
                + tz.getID() + " (" +formatter.format(now) + ")");
    }

    private void setBackListener() {
        backButton.setOnClickListener(this);
    }

    /**
     * Opens the local city dialog, clears the old local city and time, and puts the local spinner
     * back on the placeholder. Since lastSelectedField is now "Local city", the spinner listener
     * ignores this reset, and refreshTimes skips the device-offset selection.
     */
    public void Click_Local_City(View view) {
        localCityText.setText("");
        localCityDialog.showSpinerDialog();
        lastSelectedField = "Local city";
        Log.e("ClickLocalCity", "Local city");
        localZoneSpinner.setSelection(zoneNames.length - 1);
        localTimeText.setText("");
        refreshTimes();
    }

    /**
     * Mirror of Click_Local_City for the target side: clears the target city and time and resets
     * the target spinner to the placeholder.
     */
    public void Click_Target_City(View view) {
        targetCityText.setText("");
        targetCityDialog.showSpinerDialog();
        lastSelectedField = "Target city";
        Log.e("ClickTargetCity", "Target city");
        spinnerTargetZone.setSelection(zoneNames.length - 1);
        targetTimeText.setText("");
        refreshTimes();
    }

    /**
     * Finds the rows whose city list contains the picked name and selects that row in the spinner
     * named by lastSelectedField. The match is a substring test and the loop does not stop, so if
     * a name appears in several rows the last one wins; the empty name matches every row and ends
     * on the placeholder.
     */
    public void selectCityByName(String name) {


        for (int i = 0; i < currentCities.length; i++) {
            if (currentCities[i].contains(name)) {
                Log.e("Local zone is: ", zoneNames[i]);
                // Besides selecting the row, this branch sets the local time directly, because the
                // spinner listener ignores the change while lastSelectedField is "Local city". It
                // also recomputes the other side's time, or blanks it while that spinner is on the
                // placeholder.
                if (lastSelectedField == "Local city") {
                    localZoneSpinner.setSelection(i);
                    localTimeText.setText(formatTimeForZone(i));
                    if (spinnerTargetZone.getSelectedItemPosition() == zoneNames.length - 1) {
                        targetTimeText.setText("");
                    } else
                        targetTimeText.setText(formatTimeForZone(spinnerTargetZone.getSelectedItemPosition()));
                } else
                    if (lastSelectedField == "Target city") {
                    // Same steps as the local branch, with the roles of the two spinners swapped.
                    spinnerTargetZone.setSelection(i);
                    targetTimeText.setText(formatTimeForZone(i));
                    if (localZoneSpinner.getSelectedItemPosition() == zoneNames.length - 1) {
                        localTimeText.setText("");
                    } else
                        localTimeText.setText(formatTimeForZone(localZoneSpinner.getSelectedItemPosition()));
                }
            }
        }

    }

    /**
     * Gives the wall-clock time of zone row i by shifting now and formatting in the device zone.
     * Rows at or past the placeholder return ""; i must not be negative.
     */
    public String formatTimeForZone(int i) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE h:m:s a");
        Date currentTime = new Date();
        // The device offset is split into signed hours and minutes so both parts can be subtracted
        // below.
        int hourOffset = Integer.valueOf(new SimpleDateFormat("Z").format(currentTime)) / 100;
        int minuteOffset = Integer.valueOf(new SimpleDateFormat("Z").format(currentTime)) % 100;
        if (i < zoneNames.length - 1) {
            // The shift is (zone offset - device hours) hours minus device minutes; formatting in
            // the device zone adds the device offset back. Example: device UTC+5:30, row 11 (UTC):
            // (0 - 5) h - 30 min = -5.5 h, and the format's +5.5 h leaves UTC time, shown as e.g.
            // "Mon 3:5:9 PM" since minutes and seconds are not padded. For a device at -3:30 the
            // terms are (0 + 3) h + 30 min, which is also correct.
            return sdf.format(currentTime.getTime()
                    + (zoneOffsets[i] - hourOffset) * 60 * 60 * 1000 - minuteOffset * 60 * 1000);
        } else return "";
    }

    /**
     * Computes every row's clock with the same shift as formatTimeForZone. The loop walks
     * localTimes, so zoneOffsets must be at least as long.
     */
    public void fillLocalTimes() {
        Date currentTime = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE h:m:s a");
        Log.e("ofset is: ", String.valueOf(Integer.valueOf(new SimpleDateFormat("Z")
                .format(currentTime)) / 100));

        // Hours and minutes are taken from one instant, so each row uses the same offset and the
        // same base time.
        int hourOffset = Integer.valueOf(new SimpleDateFormat("Z").format(currentTime)) / 100;
        int minuteOffset = Integer.valueOf(new SimpleDateFormat("Z").format(currentTime)) % 100;
        for (int i = 0; i < localTimes.length; i++) {
            localTimes[i] = sdf.format(currentTime.getTime()
                    + (zoneOffsets[i] - hourOffset) * 60 * 60 * 1000 - minuteOffset * 60 * 1000);
            // The last row is the empty placeholder entry
            if (i ==localTimes.length-1){
                localTimes[i]="";
            }
        }
    }

    @SuppressLint("LongLogTag")
    public void LocalTime(View view) {
        // Setting "Refresh" stops refreshTimes from re-selecting the device offset, so both
        // spinners keep the user's choices while the list and both texts are recomputed.
        lastSelectedField = "Refresh";
        showDeviceTimeZone();
        updateTimeTexts();
        Date currentTime = new Date();
        Log.e("1111", new SimpleDateFormat("Z").format(currentTime));
        Log.e("dfdgf", String.valueOf(localTimes.length));
        Log.e("3333", String.valueOf(Integer.valueOf(new SimpleDateFormat("Z").format(currentTime))));
    }

    /**
     * Wires the two spinners and the two city dialogs. Each listener checks lastSelectedField, so
     * only a change the user started on that same control updates the texts.
     */
    public void setupSelectionListeners() {
        localZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only acts after onTouch marked the local spinner, so setSelection calls from the
                // city or reset paths do not rewrite the time text here.
                if (lastSelectedField == "Local Zone") {
                    Log.e("local zone item", String.valueOf(position));
                    if (position == zoneNames.length - 1) {
                        localTimeText.setText("");

                    } else localTimeText.setText(formatTimeForZone(position));
                    // The other side is recomputed from the same instant so both texts stay
                    // comparable, or blanked while that spinner is on the placeholder.
                    if (spinnerTargetZone.getSelectedItemPosition() == zoneNames.length - 1) {
                        targetTimeText.setText("");
                    } else
                        targetTimeText.setText(formatTimeForZone(spinnerTargetZone.getSelectedItemPosition()));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerTargetZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirror of the local listener: acts only after a touch on the target spinner.
                if (lastSelectedField == "Target Zone") {
                    Log.e("Target zone item", String.valueOf(position));
                    if (position == zoneNames.length - 1) {
                        targetTimeText.setText("");
                    } else targetTimeText.setText(formatTimeForZone(position));
                    if (localZoneSpinner.getSelectedItemPosition() == zoneNames.length - 1) {
                        localTimeText.setText("");
                    } else localTimeText.setText(formatTimeForZone(localZoneSpinner.getSelectedItemPosition()));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The chosen city name is always shown, but the zone lookup runs only when the last click
        // opened this dialog.
        localCityDialog.bindOnSpinerListener(new OnSpinerItemClick() {

            @Override
            public void onClick(String choice, int position) {

                localCityText.setText(choice);
                if (lastSelectedField == "Local city") {
                    Log.e("hhgjgjgj", String.valueOf(position));
                    Log.e("Local city is: ", choice);
                    selectCityByName(choice);
                }
            }
        });

        // Same as the local dialog listener, for the target side.
        targetCityDialog.bindOnSpinerListener(new OnSpinerItemClick() {

            @Override
            public void onClick(String choice, int position) {

                targetCityText.setText(choice);
                if (lastSelectedField == "Target city") {
                    Log.e("hhgjgjgj", String.valueOf(position));
                    Log.e("Target city is: ", choice);
                    selectCityByName(choice);
                }
            }
        });
    }

    /**
     * Moves the local spinner to the row whose offset equals the device offset. The exact double
     * comparison holds here because minute / 60.0 gives 0.5 or 0.75 exactly for 30 and 45. Offsets
     * with no row, such as -9:30, leave the spinner where it was.
     */
    public void selectZoneByOffset(int hourOffset, int minuteOffset) {
        double deviceOffsetHours = hourOffset + minuteOffset/60.0;
        Log.e("hahaha",String.valueOf(hourOffset));
        Log.e("hahaha",String.valueOf(minuteOffset));
        Log.e("temp is: ", String.valueOf(deviceOffsetHours));
        // The loop stops before the last index because the placeholder's offset is also 0;
        // otherwise a device at UTC would match row 11 and then the placeholder, and the later
        // match would win.
        for (int i = 0; i < zoneOffsets.length - 1; i++) {
            if (deviceOffsetHours == zoneOffsets[i] &&
                    !(lastSelectedField.equals("Refresh"))) {
                localZoneSpinner.setSelection(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Starts the Conversion activity with a plain intent and no extras.
        if (v.getId() == R.id.btn_back) {
            Intent i = new Intent(WorldTimeZone.this, Conversion.class);
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Chooses the layout by current orientation and records it for the list adapter; the two
        // layouts are assumed to share the view ids used in bindViews.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(R.layout.activity_time_zone);
            orientation = "Portrait";
        } else {
            setContentView(R.layout.activity_time_zone_landscape);
            orientation = "Landscape";
        }


        // The order matters: the city table must be chosen before any adapter reads currentCities,
        // and views and dialogs must be bound before listeners attach. refreshTimes runs last
        // while lastSelectedField is still "", so the local spinner lands on the device offset.
        chooseCityListByDst();
        bindViews();
        setZoneTouchListeners();
        setupTimeZoneList();
        setupZoneSpinners();
        setBackListener();
        setupSelectionListeners();
        showDeviceTimeZone();
        refreshTimes();

    }

    @Override
    protected void onDestroy() {
        // Only logs; no state is saved here or in onPause.
        Log.e("OnDestroy", "OnDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");

    }


    @Override
    protected void onResume() {
        // Nothing here recomputes the displayed times, so after a resume they stay as last
        // computed until a touch, a city pick or a refresh.
        super.onResume();
        Log.e("onResume", "onResume");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Marks the touched spinner before the user picks a row and clears the matching city
        // label, since a zone chosen directly no longer belongs to a city. This runs for every
        // motion event delivered, so one tap can refresh the list more than once.
        if (v.getId() == R.id.spn_Local_Zone) {
            lastSelectedField = "Local Zone";
            Log.e("ClickLocalZone", "Local Zone");
            localCityText.setText("");
            refreshTimes();

        } else
            if (v.getId() == R.id.spn_Target_Zone) {
            lastSelectedField = "Target Zone";
            Log.e("ClickTargetZone", "Target Zone");
            targetCityText.setText("");
            refreshTimes();
        }
        // Returning false leaves the event unconsumed, so the spinner still opens its dropdown.
        return false;
    }



}
