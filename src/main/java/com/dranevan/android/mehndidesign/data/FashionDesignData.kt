/*
 * Supplies the fashion-design types and, for each type, its category and sub-category lists. All
 * of them are parsed with Gson from one embedded JSON string into FashionDesign. The type list is
 * built once per instance, while the two lookup functions parse the whole string again on every
 * call. Each type's lists begin with "All". The lookups expect a type that exists in the JSON,
 * such as one taken from LIST_OF_FASHION_TYPE.
 */
package com.dranevan.android.mehndidesign.data

import com.google.gson.Gson
import com.dranevan.android.mehndidesign.model.FashionDesign

class FashionDesignData {

    /**
     * The JSON holds "success" and a "fashiondesign" array whose entries each have type, cat and
     * subcat. Gson maps these by name, so the keys must match FashionDesign's fields. Some values
     * contain "&" or "/", such as "Flower & Leaves" and "3/4 sleeves", which is why AllUrl encodes
     * them in query strings.
     */
    val JSON_DATA =  "{\"success\":\"1\",\"fashiondesign\":[{\"type\":\"Mehandi\",\"cat\":[\"All\",\"Indian\",\"Arabic\",\"Glitter\",\"Tattoo\",\"Circular\",\"Hathphool\",\"Pakistani\",\"Festival\",\"Jain\",\"Paisley\",\"Rajasthani\",\"Flower & Leaves\",\"Lines & Pattern\",\"Bridal\",\"Jewellery\",\"Fingers\"],\"subcat\":[\"All\",\"Arm\",\"back\",\"Foot\",\"Hand\",\"neck\",\"Shoulder\"]},{\"type\":\"Hair Style\",\"cat\":[\"All\",\"Wedding\",\"Boho\",\"Curly\",\"Bun\",\"Ponytail\"],\"subcat\":[\"All\",\"Braided\",\"Half up half down\",\"Long hair\",\"Low\",\"Medium length hair\",\"Messy\",\"Short hair\",\"Top knot\",\"Updo\"]},{\"type\":\"Rangoli\",\"cat\":[\"All\",\"Flower\",\"Mandala\",\"Free hand\",\"Kundan\",\"Festivals\",\"With dots\",\"Border\",\"Kolam\"],\"subcat\":[\"All\",\"Big\",\"Corner\",\"Door\",\"Floor\",\"Round\",\"Small\",\"Square\"]},{\"type\":\"Tattoo\",\"cat\":[\"All\",\"Couple\",\"Dream\",\"Music\",\"Names\",\"Oberschenkel\",\"Quotes\",\"Temporary\",\"Mandala\",\"Dragon\",\"For men\",\"For women\",\"Sternum\",\"cat\"],\"subcat\":[\"All\",\"Arm\",\"Back\",\"Chest\",\"Collarbone\",\"Ear\",\"Finger\",\"Hand\",\"Legs\",\"Neck\",\"Shoulder\",\"Thigh\",\"underboob\",\"Wrist\"]},{\"type\":\"Nail Art\",\"cat\":[\"All\",\"Vintage\",\"Trendy\",\"Glitter\",\"Classic\",\"Christmas\",\"Acrylic\",\"Wedding\",\"Disney\",\"Floral\",\"Matte\",\"Marble\",\"Valentine day\",\"Feather\"],\"subcat\":[\"All\",\"Foot\",\"Hand\"]},{\"type\":\"Eye Makeup\",\"cat\":[\"All\",\"Natural\",\"Hooded\",\"Smokey\",\"Colorful\",\"Catty\",\"Palette\",\"With glasses\"],\"subcat\":[\"All\",\"Ball\",\"Blue\",\"Brown\",\"Cut crease\",\"Eye shadow\",\"Fashionable\",\"Green\",\"Halo\",\"Lavender\",\"Peach\",\"Romantic\",\"Silver\",\"Simple\"]},{\"type\":\"Lehenga designs\",\"cat\":[\"All\",\"Bridal\",\"Modern\",\"Mirror work\",\"Embroidery\",\"Rajasthani\"],\"subcat\":[\"All\",\"Beige flowery\",\"Black\",\"Blue\",\"Coral pink\",\"Gold\",\"green\",\"Magneta \",\"Multicolor\",\"Pink\",\"Red\",\"Sequin work\",\"silver\",\"Skirt\",\"Velvet\",\"Zardozi work\",\"Zari work\"]},{\"type\":\"Sherwani designs\",\"cat\":[\"All\",\"Wedding\",\"Indo western\",\"Jodhpuri\",\"Nawabi\",\"Embroidery\",\"Manyavar\",\"Pathani suit\"],\"subcat\":[\"All\",\"Black\",\"Dark\",\"Dhoti\",\"Light\",\"Off white\"]},{\"type\":\"Salwar-suit\",\"cat\":[\"All\",\"Straight Cut\",\"Patiala\",\"Indo western\",\"Mirror work\",\"Churidar\",\"Neckline\",\"Anarkali\",\"floral print\",\"pants & palazzo\",\"gown\",\"Indian\"],\"subcat\":[\"All\",\"3/4 sleeves\",\"Back\",\"Cut Sleeves\",\"Front\",\"Full Sleeves\",\"Half Sleeves\",\"Off shoulder\"]},{\"type\":\"Suits design\",\"cat\":[\"All\",\"Wedding\",\"Jodhpuri\",\"Tuxedos\",\"Armani\",\"Sebastian\",\"Standing collar\",\"Blazer\"],\"subcat\":[\"All\",\"Black\",\"Dark\",\"Light\",\"Linen\",\"Tan\",\"Tweed\",\"Zoot\"]}]}"
    /**
     * Each of the ten entries becomes a Pair with the type in both halves, for example ("Rangoli",
     * "Rangoli"), in JSON order. The !! throws if the array is missing.
     */
    val LIST_OF_FASHION_TYPE = Gson().fromJson(JSON_DATA, FashionDesign::class.java).fashiondesign!!.map { Pair(it.type, it.type) }

    // Get Category for Type
    fun GET_LIST_OF_CATEGORY_FROM_FASHION_TYPE(fashionType: String): List<String?>{

        // The match is exact and case-sensitive. first() throws NoSuchElementException when no
        // type matches, and an entry without cat yields an empty list. For example, "Nail Art"
        // returns 14 categories starting with "All" and "Vintage".
        return Gson().fromJson(JSON_DATA, FashionDesign::class.java).fashiondesign!!.filter {
            it.type == fashionType
        }.first().cat ?: emptyList()
    }

    // Get Sub Category for Type
    fun GET_LIST_OF_SUB_CATEGORY_FROM_FASHION_TYPE(fashionType: String): List<String?>{

        // The same lookup as above, reading subcat instead. For example, "Nail Art" returns
        // ["All", "Foot", "Hand"].
        return Gson().fromJson(JSON_DATA, FashionDesign::class.java).fashiondesign!!.filter {
            it.type == fashionType
        }.first().subcat ?: emptyList()
    }
}
