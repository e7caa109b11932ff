/*
 * Part of the backend stand-in: the API paths of car details, dealer shop, favourites, booking a viewing and deposits.
 */
package standin;

class ApiCar {

    static void register(Backend b) {
    }
}
