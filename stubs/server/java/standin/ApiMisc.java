/*
 * Part of the backend stand-in: the API paths of identity check, feedback, about, coupons, app update and scanning.
 */
package standin;

class ApiMisc {

    static void register(Backend b) {
    }
}
