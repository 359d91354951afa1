package com.welbevia.mechanic.MqttConnection.MQTT.service;

/**
 * Represents return status of a specific operation
 */
enum Status {
	/**
	 * Indicates the operation succeeded
	 */
    OK,  
    /**
     * Indicates the operation failed
     */
    ERROR,  
    /**
     * Indicates the operation's result has been or is still delivered in a async call and has not immediate result
     */
    NO_RESULT
}
