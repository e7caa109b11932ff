/*
 * Part of the backend stand-in: the API paths of my purchases and the buyer's side of an order.
 */
package standin;

class ApiPurchase {

    static void register(Backend b) {
    }
}
