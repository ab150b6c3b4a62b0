package petals.ow2.org.demo.travelagency.airline;

/**
 * Airline partner of the travel agency; the process books no flight, so it serves nothing.
 */
public class AirLineBook_AirLineBook_Server {
}
