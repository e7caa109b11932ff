/*
 * Part of the backend stand-in: the API paths of opening a shop, the shop page and the wallet.
 */
package standin;

class ApiShopWallet {

    static void register(Backend b) {
    }
}
