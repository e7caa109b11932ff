/*
 * Part of the backend stand-in: the API paths of browsing cars, search, brands, filters and city pickers.
 */
package standin;

class ApiBrowse {

    static void register(Backend b) {
    }
}
