/*
 * MongoDB document in collection temp that pairs an event id and a category with a template.
 * Because template is typed Object, whatever structure is assigned, such as a map or list, is
 * stored as nested data with no fixed schema.
 */
package com.melridor.entity;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "temp")
public class Temp {

	@Id
	private String id;
	private String eventid;
	private String category;
	private Object template;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getEventid() {
		return eventid;
	}

	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Object getTemplate() {
		return template;
	}

	public void setTemplate(Object template) {
		this.template = template;
	}

}
