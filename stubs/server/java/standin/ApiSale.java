/*
 * Part of the backend stand-in: the API paths of the sell tab, listing a car, my sales and the seller's side of an order.
 */
package standin;

class ApiSale {

    static void register(Backend b) {
    }
}
