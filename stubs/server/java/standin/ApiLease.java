/*
 * Part of the backend stand-in: the API paths of lease products, applications and lease orders.
 */
package standin;

class ApiLease {

    static void register(Backend b) {
    }
}
