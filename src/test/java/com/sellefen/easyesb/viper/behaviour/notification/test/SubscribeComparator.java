package com.sellefen.easyesb.viper.behaviour.notification.test;

import org.w3c.dom.Node;
import org.xmlunit.builder.DiffBuilder;

/**
 * Compares SubscribeResponse documents, leaving out the subscription id and current time that change with each subscription.
 */
public class SubscribeComparator {

	public static boolean isSimilar(String expected, String actual) {
		return !DiffBuilder.compare(expected).withTest(actual).ignoreWhitespace().checkForSimilar()
				.withNodeFilter(node -> node.getNodeType() != Node.TEXT_NODE || !node.getParentNode().getLocalName().matches("SubscriptionId|CurrentTime"))
				.build().hasDifferences();
	}
}
